/*
 * Builds chat queries for RemoteChatDao. The three thread lists share the private fields builder
 * and differ only in the endpoint and the with_groups flag. getUsersBasicDetails indexes its ids
 * into a map, and answers locally when there are none.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.daos.chat.RemoteChatDao
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.user.User

internal class ChatRepositoryImpl(private val remoteChatDao: RemoteChatDao) : ChatRepository {

    /**
     * The list's query: page size, the cursor when paging on, the searched name and the role
     * filter when given; withGroups "0" leaves the groups out.
     */
    private fun fields(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?, withGroups: String): Map<String, Any> {
        // limit and with_groups are always sent. pagination is sent whenever it is non-null, even
        // if empty; name and role_id only when non-empty. For example, ("20", null, "", "4", "1")
        // gives limit=20, with_groups=1, role_id=4.
        val map = mutableMapOf<String, Any>("limit" to limit, "with_groups" to withGroups)
        pagination?.let { map["pagination"] = it }
        searchName?.toString()?.takeIf { it.isNotEmpty() }?.let { map["name"] = it }
        roleID?.takeIf { it.isNotEmpty() }?.let { map["role_id"] = it }
        return map
    }

    override suspend fun getFilteredThreads(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<Thread> =
        remoteChatDao.getThreads(fields(limit, pagination, searchName, roleID, "1"))

    override suspend fun getFilteredThreadsWithoutGroups(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<Thread> =
        remoteChatDao.getThreads(fields(limit, pagination, searchName, roleID, "0"))

    override suspend fun getGroupThreads(limit: String, pagination: String?, searchName: CharSequence?, roleID: String?): BasePaginationWrapper<ThreadUser> =
        remoteChatDao.getGroupThreads(fields(limit, pagination, searchName, roleID, "0"))

    /**
     * A null thread id is sent as "".
     */
    override suspend fun getListGroupParticipants(threadId: String?): BaseWrapper<List<ThreadUser>> =
        remoteChatDao.getListGroupParticipants(threadId ?: "")

    override suspend fun getRoles(): BaseWrapper<List<Role>> = remoteChatDao.getRoles()

    /**
     * The ids go as users_ids[0], users_ids[1], ...; no ids asks for nothing.
     */
    override suspend fun getUsersBasicDetails(userIds: List<String?>?): BaseWrapper<List<User>> {
        // Nulls are removed before indexing, so the indices stay contiguous: ["a", null, "b"]
        // gives users_ids[0]=a and users_ids[1]=b.
        val ids = userIds.orEmpty().filterNotNull()
        // No request is made; a successful wrapper with an empty list is returned locally.
        if (ids.isEmpty()) return BaseWrapper(success = true, data = listOf())
        val map = mutableMapOf<String, Any>()
        ids.forEachIndexed { index, id -> map["users_ids[$index]"] = id }
        return remoteChatDao.getUsersBasicDetails(map)
    }
}
