package com.dratelin.data.repositories.discussions

import com.dratelin.data.models.NoContentBaseWrapper

interface DiscussionRoomsRepository {

    suspend fun deleteRoom(roomId: String?): NoContentBaseWrapper
}
