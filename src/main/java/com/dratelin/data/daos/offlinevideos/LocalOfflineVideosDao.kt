/*
 * Room DAO over the offline_video table, whose rows are Attachment objects. Writes are suspend
 * calls. Reads are Flows that Room runs again, and emits again, whenever the table changes.
 */
package com.dratelin.data.daos.offlinevideos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dratelin.data.models.digitallibrary.Attachment
import kotlinx.coroutines.flow.Flow

/**
 * The videos downloaded for watching offline.
 */
@Dao
interface LocalOfflineVideosDao {

    /**
     * REPLACE means saving an id that is already stored overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(attachment: Attachment)

    /**
     * An id with no row deletes nothing.
     */
    @Query("DELETE FROM offline_video WHERE id = :id")
    suspend fun deleteVideo(id: String)

    @Query("DELETE FROM offline_video")
    suspend fun deleteAllVideos()

    @Query("SELECT * FROM offline_video WHERE id = :id LIMIT 1")
    fun getVideo(id: String): Flow<Attachment>

    @Query("SELECT * FROM offline_video")
    fun getAllVideos(): Flow<List<Attachment>>

    /**
     * Matches the courseId column exactly, so an unknown course gives an empty list.
     */
    @Query("SELECT * FROM offline_video WHERE courseId = :courseId")
    fun getVideosPerCourse(courseId: String): Flow<List<Attachment>>

    /**
     * Reads only the id column of each row.
     */
    @Query("SELECT id FROM offline_video")
    fun getVideosIds(): Flow<List<String>>
}
