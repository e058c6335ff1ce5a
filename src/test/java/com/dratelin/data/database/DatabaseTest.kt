/*
 * Runs the Room Database in memory and checks the user and offline-video DAOs. It writes through
 * them and reads each flow once with first(). allowMainThreadQueries lets these calls run directly
 * inside runBlocking on the test thread, and the database is closed after each test.
 */
package com.dratelin.data.database

import androidx.room.Room
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.models.score.ScoreInfo
import com.dratelin.data.models.user.CurrentSemester
import com.dratelin.data.models.user.User
import com.dratelin.data.models.user.UserRole
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own empty in-memory
     * database.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = database.close()

    @Test
    fun theCachedUserIsReplacedByTheNextAndDeleted() = runBlocking {
        val users = database.localUserDao()
        users.insert(User(id = "1", fullName = "Old", roleId = UserRole.STUDENT))
        val user = User(
            id = "2", fullName = "New", roleId = UserRole.TEACHER,
            scoreInfo = ScoreInfo(userScore = "12.6", userRatio = 0.5f),
            currentSemester = CurrentSemester("s2")
        )
        // After the second insert, getCurrentUser holds that user alone. The equality shows that
        // its nested ScoreInfo and CurrentSemester survive the round trip.
        users.insert(user)
        assertEquals(listOf(user), users.getCurrentUser().first())

        // deleteAllData empties the table, so the next read is an empty list.
        users.deleteAllData()
        assertTrue(users.getCurrentUser().first().isEmpty())
    }

    @Test
    fun offlineVideosAreKeptPerCourseAndDeletedById() = runBlocking {
        val videos = database.localOfflineVideosDao()
        // math fills the type, role and sub-attachment fields so the equality checks below cover
        // their stored form. The art video keeps only its ids and a null rate.
        val math = video("v1", "math").copy(
            contentType = AttachmentTypes.VIDEO,
            roleId = UserRole.STUDENT,
            subAttachment = listOf(SubAttachment(id = "part", attachmentUrl = "https://x/1.mp4"))
        )
        videos.insertVideo(math)
        videos.insertVideo(video("v2", "art"))

        // Reads by course return only that course's videos. Ids are compared as a set because no
        // order is asserted.
        assertEquals(listOf(math), videos.getVideosPerCourse("math").first())
        assertEquals(math, videos.getVideo("v1").first())
        assertEquals(setOf("v1", "v2"), videos.getVideosIds().first().toSet())

        // deleteVideo removes a single id, and deleteAllVideos clears whatever remains.
        videos.deleteVideo("v1")
        assertEquals(listOf("v2"), videos.getAllVideos().first().map { it.id })
        videos.deleteAllVideos()
        assertTrue(videos.getVideosIds().first().isEmpty())
    }

    private fun video(id: String, courseId: String) = Attachment(id = id, courseId = courseId, rate = null)
}
