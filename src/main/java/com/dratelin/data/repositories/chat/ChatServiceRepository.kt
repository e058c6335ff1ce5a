/*
 * Chat service calls: the user's own status, a thread's messages page by page, attachment upload,
 * and group management by thread id.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.chat.GroupWrapper
import com.dratelin.data.models.chat.MessagesWrapper
import com.dratelin.data.models.chat.Status
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.chat.UserStatusWrapper
import okhttp3.MultipartBody

interface ChatServiceRepository {
    suspend fun getUserStatus(): UserStatusWrapper<Status>
    suspend fun updateUserStatus(status: String): UserStatusWrapper<Status>
    /**
     * pageState is nullable, so it can be left out.
     */
    suspend fun getListMessages(threadId: String, pageState: String?): MessagesWrapper
    /**
     * Returns no value, so no status comes back through the result.
     */
    suspend fun uploadAttachment(parts: List<MultipartBody.Part>)
    suspend fun createGroup(name: String, participantList: List<ThreadUser>?): GroupWrapper
    suspend fun deleteParticipants(threadID: String, participantList: List<ThreadUser>?): NoContentBaseWrapper
    suspend fun deleteGroup(threadID: String): NoContentBaseWrapper
    suspend fun updateGroupName(name: String, threadID: String): NoContentBaseWrapper
    /**
     * Takes an Array of participants, where deleteParticipants takes a List; both may be null.
     */
    suspend fun addParticipants(threadID: String, participantList: Array<ThreadUser>?): NoContentBaseWrapper
}
