package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow

interface OfflineVideosRepository {

    fun getVideosIds(): Flow<List<String>>

    suspend fun deleteVideo(id: String)

    suspend fun checkDeletedAttachment(videosIds: List<String>): BaseWrapper<List<DeletedAttachment?>?>
}
