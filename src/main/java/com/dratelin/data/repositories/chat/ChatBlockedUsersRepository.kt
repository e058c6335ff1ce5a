/*
 * Checks and toggles whether a chat user is blocked, and lists the blocked users.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Block
import com.dratelin.data.models.user.User

interface ChatBlockedUsersRepository {
    suspend fun checkBlockedUser(userId: String?): BaseWrapper<Block>
    suspend fun toggleUserBlockStatus(userId: String?): BaseWrapper<Block>
    suspend fun getBlockedUsers(): BaseWrapper<List<User>>
}
