/*
 * Turns chat actions into query maps and passes them to RemoteChatServiceDao. Most requests carry
 * "source" set to "me", and most also send the stored prefs.userId as user or creator id.
 * getListMessages loads one page of messages, then fills in each message in place using the
 * thread's participants from ChatRepository and the basic details of users who were removed.
 * getUserStatus also saves the returned status name into Prefs.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.daos.chat.RemoteChatServiceDao
import com.dratelin.data.getFormalUserName
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.chat.GroupWrapper
import com.dratelin.data.models.chat.Message
import com.dratelin.data.models.chat.MessageBody
import com.dratelin.data.models.chat.MessageTypeEnum
import com.dratelin.data.models.chat.MessagesWrapper
import com.dratelin.data.models.chat.Status
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.chat.UserStatusWrapper
import com.dratelin.data.prefs.Prefs
import okhttp3.MultipartBody

internal class ChatServiceRepositoryImpl(
    private val remoteChatServiceDao: RemoteChatServiceDao,
    private val chatRepository: ChatRepository,
    private val prefs: Prefs
) : ChatServiceRepository {

    override suspend fun getUserStatus(): UserStatusWrapper<Status> {
        val map = mutableMapOf("source" to "me")
        return remoteChatServiceDao.getUserStatus(prefs.userId, map)
            .also {
                // The status is cached only when the response's status flag is exactly true, so a
                // false or null flag keeps the old value. If the flag is true but the result or
                // its status is null, null is stored.
                if (it.status == true) {
                    prefs.userStatus = it.result?.status?.name
                }
            }
    }

    override suspend fun updateUserStatus(status: String): UserStatusWrapper<Status> {
        val map = mutableMapOf(
            "user_id" to prefs.userId,
            "status" to status,
            "source" to "me",
        )

        return remoteChatServiceDao.updateUserStatus(map)
    }

    /**
     * The three helpers change the same message objects in place, so the returned wrapper carries
     * their changes. handleRemovedUsers runs last and makes its own extra lookup through
     * chatRepository.
     */
    override suspend fun getListMessages(threadId: String, pageState: String?): MessagesWrapper {
        val map = mutableMapOf("source" to "me")

        val messagesWrapper = remoteChatServiceDao.getListMessages(threadId, pageState, map)

        val userList = chatRepository.getListGroupParticipants(threadId).data
        handleUserProfilePictures(messagesWrapper.result, userList)
        handleAddedUsers(messagesWrapper.result, userList)
        handleRemovedUsers(messagesWrapper.result)

        return messagesWrapper
    }

    private fun handleUserProfilePictures(
        messages: List<Message>?,
        userList: List<ThreadUser>?
    ) {
        // Every message is assigned a picture and a name, even when its fromId matches no
        // participant. In that case senderPicture becomes null and the name is derived from a null
        // fullName.
        messages?.forEach { message ->
            val sender = userList?.find { message.fromId == it.userId }
            message.senderPicture = sender?.photoFilename
            message.senderName = sender?.fullName.getFormalUserName()
        }
    }

    private fun handleAddedUsers(
        messages: List<Message>?,
        userList: List<ThreadUser>?
    ) {
        // Only ADDED messages whose fromId matches a participant are changed. A participant with a
        // null fullName leaves the message's existing body untouched.
        messages?.forEach { message ->
            val addedUser = userList?.find {
                (it.userId == message.fromId && message.type == MessageTypeEnum.ADDED)
            } ?: return@forEach
            message.body = MessageBody(addedUser = addedUser.fullName ?: return@forEach)
        }
    }

    private suspend fun handleRemovedUsers(messages: List<Message>?) {
        // Each sender of a REMOVED message is looked up once. For example, three REMOVED messages
        // from two senders give two ids. The list is null when messages is null, and it is still
        // passed to getUsersBasicDetails.
        val userIds = messages?.filter { it.type == MessageTypeEnum.REMOVED }
            ?.map { it.fromId }
            ?.distinct()

        val userList = chatRepository.getUsersBasicDetails(userIds).data

        messages?.forEach { message ->
            val removedUser = userList?.find {
                (it.userId == message.fromId && message.type == MessageTypeEnum.REMOVED)
            } ?: return@forEach
            // The removed user's name is stored in the addedUser field, the same field the ADDED
            // case fills.
            message.body = MessageBody(addedUser = removedUser.fullName ?: return@forEach)
        }
    }

    override suspend fun uploadAttachment(parts: List<MultipartBody.Part>) {
        remoteChatServiceDao.uploadAttachment(parts)
    }

    override suspend fun createGroup(
        name: String,
        participantList: List<ThreadUser>?
    ): GroupWrapper {
        val map = mutableMapOf(
            "creator_id" to prefs.userId,
            "name" to name,
            "source" to "me",
        )
        // Participants become indexed keys in list order: two users give participants[0] and
        // participants[1]. A null or empty list adds no participant keys.
        participantList?.forEachIndexed { index, threadUser ->
            map["participants[$index]"] = threadUser.userId
        }
        return remoteChatServiceDao.createGroup(query = map)
    }

    override suspend fun deleteParticipants(
        threadID: String,
        participantList: List<ThreadUser>?
    ): NoContentBaseWrapper {
        val map = mutableMapOf(
            "creator_id" to prefs.userId,
            "thread_id" to threadID,
            "source" to "me",
        )
        participantList?.forEachIndexed { index, threadUser ->
            map["participants[$index]"] = threadUser.userId
        }
        return remoteChatServiceDao.deleteParticipants(query = map)
    }

    /**
     * The group is identified only by thread_id, and the stored user id is sent as creator_id.
     */
    override suspend fun deleteGroup(threadID: String): NoContentBaseWrapper {
        val map = mutableMapOf(
            "creator_id" to prefs.userId,
            "thread_id" to threadID,
            "source" to "me",
        )
        return remoteChatServiceDao.deleteGroup(query = map)
    }

    override suspend fun updateGroupName(name: String, threadID: String): NoContentBaseWrapper {
        val map = mutableMapOf(
            "creator_id" to prefs.userId,
            "thread_id" to threadID,
            "name" to name,
            "source" to "me",
        )
        return remoteChatServiceDao.updateGroupName(query = map)
    }

    override suspend fun addParticipants(
        threadID: String,
        participantList: Array<ThreadUser>?
    ): NoContentBaseWrapper {
        val map = mutableMapOf(
            "creator_id" to prefs.userId,
            "thread_id" to threadID,
            "source" to "me",
        )
        // This uses the same indexed participants[i] keys as createGroup and deleteParticipants,
        // but the input here is an Array instead of a List.
        participantList?.forEachIndexed { index, threadUser ->
            map["participants[$index]"] = threadUser.userId
        }
        return remoteChatServiceDao.addParticipants(query = map)
    }
}
