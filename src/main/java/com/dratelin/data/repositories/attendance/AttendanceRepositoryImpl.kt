/*
 * Forwards every attendance request to RemoteAttendancesDao and hands back its BaseWrapper or
 * NoContentBaseWrapper result unchanged, so callers never touch the DAO directly. Most overrides
 * pass their arguments straight through. getAbsences renames quickFilterKey to the DAO's quickKey.
 * getStudents builds a query map instead, adding only the ids that are present and using
 * addSectionIds to expand a comma separated section list into indexed keys. No state is kept
 * between calls apart from the fixed page size.
 */
package com.dratelin.data.repositories.attendance

import com.dratelin.data.daos.attendance.RemoteAttendancesDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attendance.AbsenceSection
import com.dratelin.data.models.attendance.Absences
import com.dratelin.data.models.attendance.AttendanceTimeSlot
import com.dratelin.data.models.attendance.CoTeacherSectionsResponse
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.User

import okhttp3.MultipartBody

class AttendanceRepositoryImpl(
        private val remoteAttendanceDao: RemoteAttendancesDao
) : AttendanceRepository {

    override suspend fun getCourses(): BaseWrapper<List<Course>> {
        return remoteAttendanceDao.getCourses()
    }

    override suspend fun getSections(courseId: String): BaseWrapper<List<AbsenceSection>> {
        return remoteAttendanceDao.getSections(courseId)
    }

    override suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>> {
        return remoteAttendanceDao.getCoTeacherCourses()
    }

    override suspend fun getCoTeacherSections(courseId: String): BaseWrapper<CoTeacherSectionsResponse> {
        return remoteAttendanceDao.getCoTeacherSections(courseId)
    }

    override suspend fun getAbsences(
            quickFilterKey: String?,
            page: Int,
            filterKey: String?
    ): BaseWrapper<List<Absences>> {
        // The named arguments map quickFilterKey onto the DAO's quickKey, so swapping the two
        // nullable strings here would send each filter under the wrong key.
        return remoteAttendanceDao.getAttendance(
                quickKey = quickFilterKey,
                page = page,
                filterKey = filterKey
        )
    }

    override suspend fun getStudents(
            sectionId: String?,
            courseId: String?,
            lectureId: String?,
            timeSlotId: String?,
            date: String?,
            page: Int
    ): BaseWrapper<List<User>> {
        return remoteAttendanceDao.getStudents(
                mutableMapOf<String, Any>().also {
                    // date is always added: Kotlin's toString on a null String? gives the text
                    // "null", so unlike the optional ids below this key is never left out.
                    it["date"] = date.toString()
                    courseId?.let { courseId ->
                        it["course_id"] = courseId
                    }
                    lectureId?.let { lectureId ->
                        it["lecture_id"] = lectureId
                    }
                    timeSlotId?.let { timeSlotId ->
                        it["timeslot_id"] = timeSlotId
                    }
                    // page goes under key p and the fixed ROWS_COUNT of 20 under r, so each call
                    // asks for one page of at most that many rows.
                    it["p"] = page
                    it["r"] = ROWS_COUNT

                    // Section ids go in last; a mutableMapOf map keeps insertion order, so the
                    // indexed keys follow the other entries.
                    sectionId?.let { sectionId ->
                        it.addSectionIds(sectionId)
                    }

                }
        )
    }

    // Expands a comma separated list of section ids into indexed query keys.
    private fun MutableMap<String, Any>.addSectionIds(sectionId: String) {
        // Splitting on "," alone keeps surrounding spaces and empty pieces, e.g. "4, 7" gives "4"
        // and " 7", and "" gives one empty id.
        val ids = sectionId.split(",")

        // Both branches produce the same result for a single id: "4" gives section_id[0]=4, while
        // "4,7" gives section_id[0]=4 and section_id[1]=7.
        if (ids.size == 1) {
            this["section_id[0]"] = ids[0]
        } else {
            ids.forEachIndexed { index, s ->
                this["section_id[$index]"] = s
            }
        }
    }

    override suspend fun getSectionTimeSlots(lectureId: String): BaseWrapper<List<AttendanceTimeSlot>> {
        return remoteAttendanceDao.getSectionTimeSlots(lectureId)
    }

    override suspend fun getAllTimeSlots(): BaseWrapper<List<AttendanceTimeSlot>> {
        return remoteAttendanceDao.getAllTimeSlots()
    }

    override suspend fun createNewTimeSlot(
            lectureId: String,
            timeSlotId: String
    ): NoContentBaseWrapper {
        return remoteAttendanceDao.createNewTimeSlot(lectureId, timeSlotId)
    }

    override suspend fun changeStatusForStudent(body: Map<String, Any?>): NoContentBaseWrapper {
        return remoteAttendanceDao.changeStatusForStudent(body)
    }

    override suspend fun setLeaveWithPermission(parts: List<MultipartBody.Part>):
            NoContentBaseWrapper {
        return remoteAttendanceDao.setLeaveWithPermission(parts)
    }

    override suspend fun takeAttendanceByFace(parts: List<MultipartBody.Part>):
            NoContentBaseWrapper {
        return remoteAttendanceDao.takeAttendanceByFace(parts)
    }

    companion object {
        /**
         * Used only by getStudents, as the rows value sent with every page request.
         */
        private const val ROWS_COUNT = 20
    }
}
