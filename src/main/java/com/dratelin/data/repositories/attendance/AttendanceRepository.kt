/*
 * Attendance calls for students and teachers. Co-teachers get their own courses and sections
 * calls, and their sections come in a CoTeacherSectionsResponse rather than a list. Status changes
 * are sent as a body map, and the leave and face calls take multipart parts already built by the
 * caller.
 */
package com.dratelin.data.repositories.attendance

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attendance.AbsenceSection
import com.dratelin.data.models.attendance.Absences
import com.dratelin.data.models.attendance.AttendanceTimeSlot
import com.dratelin.data.models.attendance.CoTeacherSectionsResponse
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.User
import okhttp3.MultipartBody

/**
 * Attendance: a student's absences, and the courses, sections, time slots and students a teacher
 * takes attendance for.
 */
interface AttendanceRepository {

    suspend fun getCourses(): BaseWrapper<List<Course>>

    suspend fun getSections(courseId: String): BaseWrapper<List<AbsenceSection>>

    suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>>

    suspend fun getCoTeacherSections(courseId: String): BaseWrapper<CoTeacherSectionsResponse>

    /**
     * quickFilterKey and filterKey are both nullable, so either filter can be left out; page
     * chooses the page.
     */
    suspend fun getAbsences(quickFilterKey: String?, page: Int, filterKey: String?): BaseWrapper<List<Absences>>

    /**
     * Every student filter is nullable; page picks the page of students.
     */
    suspend fun getStudents(
        sectionId: String?,
        courseId: String?,
        lectureId: String?,
        timeSlotId: String?,
        date: String?,
        page: Int
    ): BaseWrapper<List<User>>

    suspend fun getSectionTimeSlots(lectureId: String): BaseWrapper<List<AttendanceTimeSlot>>

    suspend fun getAllTimeSlots(): BaseWrapper<List<AttendanceTimeSlot>>

    suspend fun createNewTimeSlot(lectureId: String, timeSlotId: String): NoContentBaseWrapper

    suspend fun changeStatusForStudent(body: Map<String, Any?>): NoContentBaseWrapper

    suspend fun setLeaveWithPermission(parts: List<MultipartBody.Part>): NoContentBaseWrapper

    suspend fun takeAttendanceByFace(parts: List<MultipartBody.Part>): NoContentBaseWrapper
}
