/*
 * Chat list calls that share a page size, an optional cursor, a searched name and a role filter,
 * plus group participants, roles and users' basic details.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.user.User

interface ChatRepository {

    suspend fun getFilteredThreads(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<Thread>

    suspend fun getFilteredThreadsWithoutGroups(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<Thread>

    /**
     * Group threads come back as ThreadUser items, not Thread.
     */
    suspend fun getGroupThreads(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<ThreadUser>

    suspend fun getListGroupParticipants(threadId: String?): BaseWrapper<List<ThreadUser>>

    suspend fun getRoles(): BaseWrapper<List<Role>>

    /**
     * Both the list and its ids may be null.
     */
    suspend fun getUsersBasicDetails(userIds: List<String?>?): BaseWrapper<List<User>>
}
