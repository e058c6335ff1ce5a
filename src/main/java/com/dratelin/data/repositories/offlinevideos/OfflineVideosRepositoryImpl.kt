package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow

class OfflineVideosRepositoryImpl(
    private val remoteOfflineVideosDao: RemoteOfflineVideosDao,
    private val localOfflineVideosDao: LocalOfflineVideosDao
) : OfflineVideosRepository {

    override fun getVideosIds(): Flow<List<String>> = localOfflineVideosDao.getVideosIds()

    override suspend fun deleteVideo(id: String) = localOfflineVideosDao.deleteVideo(id)

    override suspend fun checkDeletedAttachment(videosIds: List<String>): BaseWrapper<List<DeletedAttachment?>?> =
        remoteOfflineVideosDao.checkDeletedAttachment(mapOf("ids" to videosIds.joinToString(",")))
}
