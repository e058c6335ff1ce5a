/*
 * Wraps a Socket.IO socket for chat: outgoing messages and seen-receipts are emitted as JSON,
 * while incoming "messages" events are parsed into Message objects. The type code of each incoming
 * payload decides how its body is decoded. The sender's name and picture are then looked up
 * through the chat repository on an IO coroutine, and only after that does the caller's callback
 * run. Prefs supplies the current user id for seen-receipts.
 */
package com.dratelin.data.socket

import com.dratelin.data.getFormalUserName
import com.dratelin.data.models.chat.Message
import com.dratelin.data.models.chat.MessageBody
import com.dratelin.data.models.chat.MessageTypeEnum
import com.dratelin.data.moshi.chattime.ChatTimeAdapter
import com.dratelin.data.moshi.duration.DurationAdapter
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

class MessagesSocket @Inject constructor(
    private val socket: Socket,
    private val prefs: Prefs,
    private val chatRepository: ChatRepository,
    moshi: Moshi
) {

    fun sendMessage(message: JSONObject) {
        socket.emit("messages", message)
    }

    /**
     * The callback runs on an IO-dispatcher coroutine, not on the socket's event thread, so
     * callers that touch UI must switch threads themselves.
     */
    fun onMessageReceived(callback: (Message) -> Unit) {
        socket.on("messages") {
            val message = JSONObject(it[0].toString())
            // A missing or non-numeric type gives null, so the enum type stays null and the body
            // is treated as plain text.
            val typeValue = message.optString("type").toIntOrNull()
            val type = MessageTypeEnum.values().firstOrNull { entry -> entry.type == typeValue }
            val messageBody = getMessageBody(typeValue, message)
            val chatMessage = Message(
                message.optString("thread_id"),
                message.optString("message_id"),
                message.optLong("from_id").toString(),
                messageBody,
                sentDate = ChatTimeAdapter().fromJson(message.optString("sent_date")),
                type = type
            )
            // The duration is read from the parsed body, so a null body passes null to the
            // adapter.
            chatMessage.duration =
                DurationAdapter().fromJson(messageBody?.duration)
            GlobalScope.launch(Dispatchers.IO) {
                getUserNameAndProfilePicture(chatMessage)
                callback(chatMessage)
            }
        }
    }

    /**
     * Requests basic details for the single sender and keeps the entry whose userId matches. If
     * none matches, the name is derived from a null full name and the picture becomes null.
     */
    private suspend fun getUserNameAndProfilePicture(message: Message?) {
        val user = chatRepository.getUsersBasicDetails(listOf(message?.fromId)).data
            ?.firstOrNull { it.userId == message?.fromId }
        message?.senderName = user?.fullName.getFormalUserName()
        message?.senderPicture = user?.photoFileName
    }

    private val messageBodyJsonAdapter: JsonAdapter<MessageBody> = moshi.adapter(MessageBody::class.java)

    private fun getMessageBody(type: Int?, element: JSONObject): MessageBody? {
        // A media message carries its JSON body either as a string in "message" or as the whole
        // event object. Every other type keeps "message" as plain text.
        return if (type == MessageTypeEnum.MEDIA.type) {
            if (element.optString("message").isNotEmpty()) {
                messageBodyJsonAdapter.fromJson(element.optString("message"))
            } else {
                messageBodyJsonAdapter.fromJson(element.toString())
            }
        } else {
            MessageBody(text = element.optString("message"))
        }
    }

    fun updateSeen(messageId: String?, threadId: String?) {
        socket.emit("update-seen", JSONObject().apply {
            put("message_id", messageId)
            put("source", "me")
            put("thread_id", threadId)
            put("user_id", prefs.userId)
        })
    }
}
