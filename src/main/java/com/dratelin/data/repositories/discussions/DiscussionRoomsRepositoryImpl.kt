package com.dratelin.data.repositories.discussions

import com.dratelin.data.daos.discussions.RemoteDiscussionRoomsDao
import com.dratelin.data.models.NoContentBaseWrapper

class DiscussionRoomsRepositoryImpl(
    private val remoteDiscussionRoomsDao: RemoteDiscussionRoomsDao
) : DiscussionRoomsRepository {

    override suspend fun deleteRoom(roomId: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.deleteRoom(mapOf("room_id" to roomId))
}
