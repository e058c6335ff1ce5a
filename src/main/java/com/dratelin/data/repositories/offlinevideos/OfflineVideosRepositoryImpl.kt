/*
 * Reads and writes saved videos through LocalOfflineVideosDao and asks RemoteOfflineVideosDao only
 * which saved ids were deleted. No call here removes local videos on that answer, so the caller
 * deletes them with deleteVideo.
 */
package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The saved videos live in Room's offline_video table. Their courses are the courses of the
 * saved videos (each video keeps its course's id and titles), so a course shows while one of its
 * videos is saved: adding or removing a course has nothing more to store.
 */
class OfflineVideosRepositoryImpl(
    private val remoteOfflineVideosDao: RemoteOfflineVideosDao,
    private val localOfflineVideosDao: LocalOfflineVideosDao
) : OfflineVideosRepository {

    override fun getVideosIds(): Flow<List<String>> = localOfflineVideosDao.getVideosIds()

    override suspend fun deleteVideo(id: String) = localOfflineVideosDao.deleteVideo(id)

    /**
     * The ids are sent as one comma-joined string, e.g. ["a","b"] gives ids=a,b; an empty list
     * sends an empty value.
     */
    override suspend fun checkDeletedAttachment(videosIds: List<String>): BaseWrapper<List<DeletedAttachment?>?> =
        remoteOfflineVideosDao.checkDeletedAttachment(mapOf("ids" to videosIds.joinToString(",")))

    override suspend fun insertVideo(attachment: Attachment) = localOfflineVideosDao.insertVideo(attachment)

    /**
     * Stores nothing, so a course passed here shows in getAllCourses only once a video with its id
     * is saved.
     */
    override suspend fun insertCourse(course: Course) = Unit

    override fun getAllVideos(): Flow<List<Attachment>?> = localOfflineVideosDao.getAllVideos()

    override fun getVideosPerCourse(courseId: String): Flow<List<Attachment>?> =
        localOfflineVideosDao.getVideosPerCourse(courseId)

    /**
     * Recomputed on every emission of the video list. Videos without a course id are skipped, and
     * the first video of each course id supplies that course's titles.
     */
    override fun getAllCourses(): Flow<List<Course>?> = localOfflineVideosDao.getAllVideos().map { videos ->
        videos.filter { it.courseId != null }.distinctBy { it.courseId }.map {
            // Each title falls back to another field when it is null. The !! holds because the
            // filter above drops videos whose course id is null.
            Course(it.courseId!!, it.courseTitleAra ?: it.courseTitleEng, it.courseTitleEng ?: it.courseTitle)
        }
    }

    override suspend fun deleteAllVideos() = localOfflineVideosDao.deleteAllVideos()

    /**
     * Stores nothing: the course stays listed while any of its videos remains, so removing it
     * means deleting those videos.
     */
    override suspend fun deleteCourse(id: String) = Unit

    override suspend fun deleteAllCourses() = Unit
}
