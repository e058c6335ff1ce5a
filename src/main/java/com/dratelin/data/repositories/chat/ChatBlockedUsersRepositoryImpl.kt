/*
 * Sends the block calls through RemoteChatDao and turns a null user id into an empty string. The
 * id goes as a plain argument for the check and inside a block_user_id map for the toggle.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.daos.chat.RemoteChatDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Block
import com.dratelin.data.models.user.User

internal class ChatBlockedUsersRepositoryImpl(private val remoteChatDao: RemoteChatDao) : ChatBlockedUsersRepository {

    override suspend fun checkBlockedUser(userId: String?): BaseWrapper<Block> =
        remoteChatDao.checkBlockedUser(userId ?: "")

    /**
     * Blocks the user when not blocked, unblocks when blocked; the answer's message tells which.
     */
    override suspend fun toggleUserBlockStatus(userId: String?): BaseWrapper<Block> =
        remoteChatDao.toggleUserBlockStatus(mapOf("block_user_id" to (userId ?: "")))

    /**
     * Takes no arguments; the list comes straight from the DAO.
     */
    override suspend fun getBlockedUsers(): BaseWrapper<List<User>> = remoteChatDao.getBlockedUsers()
}
