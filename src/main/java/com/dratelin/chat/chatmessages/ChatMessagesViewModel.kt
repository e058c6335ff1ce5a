/*
 * Backs a chat-thread screen by keeping the thread's messages in memory, newest first, and merging
 * in older pages from the chat service and live messages from the socket. The ON_CREATE hook reads
 * the thread, group flag and creator from the fragment arguments and starts socket listening;
 * paging depends on those values, so it must run first. Text goes out over the socket. Attachments
 * are uploaded as multipart requests behind a local placeholder that stays flagged as uploading
 * until the socket echoes the sender's own media message. Block checks write their result to prefs
 * or to a LiveData.
 */
package com.dratelin.chat.chatmessages

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import com.dratelin.chat.R
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.getFormalUserName
import com.dratelin.data.models.chat.Message
import com.dratelin.data.models.chat.MessageBody
import com.dratelin.data.models.chat.MessageMediaType
import com.dratelin.data.models.chat.MessageTypeEnum
import com.dratelin.data.moshi.chattime.ChatTimeAdapter
import com.dratelin.data.moshi.duration.DurationAdapter
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatBlockedUsersRepository
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatServiceRepository
import com.dratelin.data.socket.MessagesSocket
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.UUID

@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
class ChatMessagesViewModel(
    application: Application,
    private val chatMessagesFragmentArgs: ChatMessagesFragmentArgs,
    private val chatBlockedUsersRepository: ChatBlockedUsersRepository,
    private val chatServiceRepository: ChatServiceRepository,
    private val chatRepository: ChatRepository,
    private val prefs: Prefs,
    private val messageAdapter: JsonAdapter<Message>,
    private val messagesSocket: MessagesSocket
) : BaseAndroidViewModel(application),
    LifecycleObserver {

    /**
     * Null until onCreate runs; getListMessages dereferences it with !!, so paging before
     * ON_CREATE throws.
     */
    var isGroup: Boolean? = null
    private var creatorId: String? = null
    /**
     * Set by either upload call. While it is true, the next MEDIA echo from this user is not added
     * to the list; it only clears the placeholders' uploading flags.
     */
    private var isUploading: Boolean = false
    var threadId: String? = null
    /**
     * Page token sent to the service. "0" requests the first page, and each response supplies the
     * next one. A null value stops paging.
     */
    private var pageState: String? = "0"
    /**
     * Index 0 is the newest message: live and locally created messages are inserted at 0, and
     * older pages are appended at the end. Changes are made through mainHandler, withContext(Main)
     * or liveData blocks on the default main dispatcher.
     */
    private val messages = ArrayList<Message>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Sender ids build up across pages, so each profile lookup asks for every sender seen so far.
     */
    private val userIDsSet = mutableSetOf<String>()
    var userBlockMeStatus = MutableLiveData<Boolean>()
    /**
     * Carries no payload. Observers re-read the list through getMessage and getMessageCount.
     */
    private val _newMessageLiveData = MutableLiveData<Unit>()
    val newMessageLiveData: LiveData<Unit> = _newMessageLiveData

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        pageState = "0"
        threadId = chatMessagesFragmentArgs.threadId
        isGroup = chatMessagesFragmentArgs.isGroup
        creatorId = chatMessagesFragmentArgs.creatorID
        startListenToMessages()
    }

    private fun startListenToMessages() {
        messagesSocket.onMessageReceived { message ->
            if (message?.threadId != threadId) {
                return@onMessageReceived
            }
            // The echo of our own uploaded media marks the pending upload as finished
            if (isUploading && message?.fromId == prefs.userId && message?.type == MessageTypeEnum.MEDIA) {
                isUploading = false
                mainHandler.post {
                    // Clears every pending placeholder, not just one, so an earlier retried upload
                    // is also marked finished.
                    messages.filter { it.uploading }.forEach { it.uploading = false }
                    _newMessageLiveData.postValue(Unit)
                }
            } else {
                // Membership events of type REMOVED or ADDED are not shown in the list.
                if (message != null && message.type != MessageTypeEnum.REMOVED && message.type != MessageTypeEnum.ADDED) {
                    mainHandler.post {
                        messages.add(0, message)
                        _newMessageLiveData.postValue(Unit)
                    }
                }
            }
        }
    }

    fun getListMessages(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // A null pageState means the last page was already loaded. The block then emits nothing at
        // all, not even Loading.
        if (pageState == null) {
            return@liveData
        }
        emit(Resource.Loading(true))
        val resource = safeExecute {
            chatServiceRepository.getListMessages(threadId ?: "", pageState!!)
        }
        // Stored before the list is updated, so a concurrent call would request the next page.
        pageState = resource.element()?.pageState
        val allMessages: List<Message> = resource.element()?.result ?: ArrayList()
        for (message in allMessages) {
            if (message.fromId != null)
                userIDsSet.add(message.fromId!!)
            message.group = isGroup!!
            // Each fetched message is reported as seen over the socket, including the ones
            // filtered out below.
            messagesSocket.updateSeen(message.messageId, threadId)
        }

        handleUsersProfilePictures(allMessages)

        withContext(Dispatchers.Main) {
            // Messages without a body are not shown, although their senders still count toward
            // userIDsSet.
            messages.addAll(allMessages.filter { it.body != null })
        }
        // Emitted after the list update, so observers see the new count.
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Looks up basic details for all accumulated sender ids. A sender missing from the response
     * gets a null picture.
     */
    private suspend fun handleUsersProfilePictures(allMessages: List<Message>) {
        val userIDsList = userIDsSet.toList()
        val wrapper = chatRepository.getUsersBasicDetails(userIDsList)
        val usersDetails = wrapper.data

        allMessages.forEach {
            // Every non-null fromId was added to the set before this call. A message with a null
            // fromId fails the check and keeps its picture.
            if (userIDsSet.contains(it.fromId))
                it.senderPicture = usersDetails?.firstOrNull { user -> user.userId == it.fromId }?.photoFileName

        }

    }

    fun getMessage(position: Int) = messages[position]

    fun getMessageCount() = messages.size

    fun checkBlockedUser(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeExecute {
            chatBlockedUsersRepository.checkBlockedUser(
                creatorId
            )
        }

        // A failed check posts false. A successful response with a null isBlockMe leaves the
        // LiveData unchanged.
        if (resource.isSuccess()) {
            val blockStatus = resource.element()?.data?.isBlockMe

            blockStatus?.let {
                userBlockMeStatus.postValue(it)
            }

        } else
            userBlockMeStatus.postValue(false)

        emit(resource)
        emit(Resource.Loading(false))
    }

    fun toggleUserBlockStatus(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeExecute {
            chatBlockedUsersRepository.toggleUserBlockStatus(
                creatorId
            )
        }
        // The new block state is only reported through the response message text
        val message = resource.element()?.message
        val unBlockedStatus =
            message?.contains(
                getApplication<Application>().applicationContext.resources
                    .getString(R.string.message_chat_check_blocked_status)
            )
        // Stays false unless the call succeeds and its message contains the string resource text.
        prefs.isBlocked = (resource.isSuccess() && unBlockedStatus == true)
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Falls back to the stored creator id and throws if both are null.
     */
    fun getCreatorID(): String = creatorId ?: prefs.creatorId!!

    fun isSender(fromId: String?) = prefs.userId == fromId

    fun isBlockedUser() = prefs.isBlocked

    fun resetIsBlocked(): Boolean {
        prefs.isBlocked = false

        // Reads the value back from prefs rather than returning a literal.
        return prefs.isBlocked
    }

    fun addNewMessage(messageText: String) {
        // Empty text is ignored and nothing is sent.
        if (messageText.isNotEmpty()) {
            val newMessage = createMessage(
                MessageTypeEnum.TEXT, MessageBody(text = messageText)
            )
            val messageObject = JSONObject(messageAdapter.toJson(newMessage))
            // Whatever the adapter wrote under the "message" key is replaced by the raw text
            // string. The text message is not added to the local list; it appears only when the
            // socket delivers it.
            messageObject.remove("message")
            messageObject.put("message", messageText)
            messagesSocket.sendMessage(messageObject)
        }
    }

    /**
     * Marks every placeholder still uploading as failed but keeps it in the list, so retryUpload
     * can reach it by position.
     */
    fun removeBrokenAttachment(errorMessage: String) {
        messages.filter {
            it.uploading
        }.forEach { message ->
            message.error = true
            message.errorMessage = errorMessage
        }
    }

    fun removeMessage(position: Int) {
        messages.removeAt(position)
    }

    fun retryUpload(position: Int): LiveData<Resource<*>> = liveData {
        isUploading = true
        emit(Resource.Loading(true))
        // The position must refer to a media placeholder. Its local file path was stored in
        // body.url by uploadAttachment.
        val message = messages[position]
        message.error = false
        message.uploading = true
        val path = message.body?.url ?: ""
        val file = File(path)
        val isAudioAttachment = message.body?.getMediaType() == MessageMediaType.AUDIO
        if (isAudioAttachment) {
            val duration = getDuration(file)
            // The duration from getDuration is turned into a string and parsed by DurationAdapter,
            // the same conversion uploadAttachment applies.
            message.duration = DurationAdapter().fromJson(duration.toString())
        }
        val resource = executeUploadAttachmentResource(file, isAudioAttachment)
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun uploadAttachment(file: File): LiveData<Resource<*>> = liveData {
        isUploading = true
        emit(Resource.Loading(true))
        val newMessage = createMessage(
            MessageTypeEnum.MEDIA, MessageBody(url = file.absolutePath)
        )
        val isAudioAttachment = newMessage.body?.getMediaType() == MessageMediaType.AUDIO
        if (isAudioAttachment) {
            val duration = getDuration(file)
            newMessage.duration = DurationAdapter().fromJson(duration.toString())
        }
        // Added before the request starts, so the placeholder shows at once. It stays uploading
        // until the socket echo or removeBrokenAttachment changes it.
        messages.add(0, newMessage)
        val resource = executeUploadAttachmentResource(file, isAudioAttachment)
        emit(resource)
        emit(Resource.Loading(false))
    }

    private suspend fun executeUploadAttachmentResource(file: File, isAudioAttachment: Boolean): Resource<*> {
        val userId =
            MultipartBody.Part.createFormData("user_id", prefs.userId ?: "")
        val threadId =
            MultipartBody.Part.createFormData("thread_id", this.threadId ?: "")
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        // An extension that MimeTypeMap does not know gives a null media type for the file part.
        val mediaType = (mimeType ?: "").toMediaTypeOrNull()
        val body = RequestBody.create(mediaType, file)
        val files = MultipartBody.Part.createFormData("files", file.name, body)
        val source = MultipartBody.Part.createFormData("source", "me")
        // The duration is measured again here for the form field, independently of the value set
        // on the message.
        val duration = if (isAudioAttachment) {
            MultipartBody.Part.createFormData("duration", getDuration(file).toString())
        } else null
        // listOfNotNull leaves out the duration part for non-audio files.
        return safeExecute {
            chatServiceRepository.uploadAttachment(
                listOfNotNull(
                    userId, threadId, files, source, duration
                )
            )
        }
    }

    /**
     * Builds a locally sent message with a random UUID as its id and the current time parsed
     * through ChatTimeAdapter. Every created message starts with uploading set to true.
     */
    private fun createMessage(type: MessageTypeEnum, body: MessageBody): Message {
        return Message(
            threadId = threadId,
            messageId = UUID.randomUUID().toString(),
            fromId = prefs.userId,
            body = body,
            type = type,
            timeSent = ChatTimeAdapter().fromJson(System.currentTimeMillis().toString()),
            senderPicture = prefs.userProfilePicture,
            name = prefs.userFullName.getFormalUserName()
        ).also {
            it.uploading = true
        }
    }

    /**
     * Returns paging to the first page. userIDsSet is left as it is, so earlier senders are still
     * included in later lookups.
     */
    fun reset() {
        messages.clear()
        pageState = "0"
    }

}
