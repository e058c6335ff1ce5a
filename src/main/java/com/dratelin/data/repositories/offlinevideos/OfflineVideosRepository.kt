/*
 * Declares the store of saved videos and their courses: Flow reads that callers collect, suspend
 * calls for writing, and one server check of which saved ids were deleted.
 */
package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow

interface OfflineVideosRepository {

    fun getVideosIds(): Flow<List<String>>

    suspend fun deleteVideo(id: String)

    /**
     * Takes the saved ids and returns the server's deleted attachments; both the list and its
     * entries may be null.
     */
    suspend fun checkDeletedAttachment(videosIds: List<String>): BaseWrapper<List<DeletedAttachment?>?>

    suspend fun insertVideo(attachment: Attachment)

    suspend fun insertCourse(course: Course)

    fun getAllVideos(): Flow<List<Attachment>?>

    fun getVideosPerCourse(courseId: String): Flow<List<Attachment>?>

    fun getAllCourses(): Flow<List<Course>?>

    suspend fun deleteAllVideos()

    suspend fun deleteCourse(id: String)

    suspend fun deleteAllCourses()
}
