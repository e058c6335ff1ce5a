/*
 * Declares the attendance calls: course and section lists for master teachers and co-teachers, a
 * student's absences, a section's students and time slots, and writes that link a time slot,
 * change a status, record leave with permission or take attendance by face. Reads are GETs, the
 * status change and time slot link are form POSTs, and the two calls that take prebuilt parts are
 * multipart.
 */
package com.dratelin.data.daos.attendance

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attendance.AbsenceSection
import com.dratelin.data.models.attendance.Absences
import com.dratelin.data.models.attendance.AttendanceTimeSlot
import com.dratelin.data.models.attendance.CoTeacherSectionsResponse
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.User
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Field

/**
 * Retrofit endpoints of attendance.
 */
interface RemoteAttendancesDao {

    /**
     * Master-teacher and co-teacher courses come from separate paths; co-teacher sections also
     * arrive in a wrapper rather than a bare list.
     */
    @GET("attendance/teacher_courses")
    suspend fun getCourses(): BaseWrapper<List<Course>>

    /**
     * courseId is non-null, so course_id is always sent.
     */
    @GET("attendance/course_sections")
    suspend fun getSections(@Query("course_id") courseId: String): BaseWrapper<List<AbsenceSection>>

    @GET("attendance/co_teacher_courses")
    suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>>

    @GET("attendance/co_teacher_sections")
    suspend fun getCoTeacherSections(@Query("course_id") courseId: String): BaseWrapper<CoTeacherSectionsResponse>

    /**
     * page is always sent as p, while a null quickKey or filterKey is dropped from the query.
     */
    @GET("attendance/student_absences")
    suspend fun getAttendance(
        @Query("quick_key") quickKey: String?,
        @Query("p") page: Int,
        @Query("filter_key") filterKey: String?
    ): BaseWrapper<List<Absences>>

    /**
     * Values are sent in their string form, so numbers and text can share the map.
     */
    @GET("attendance/students")
    suspend fun getStudents(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<List<User>>

    @GET("attendance/lecture_timeslots")
    suspend fun getSectionTimeSlots(@Query("lecture_id") lectureId: String): BaseWrapper<List<AttendanceTimeSlot>>

    @GET("attendance/timeslots")
    suspend fun getAllTimeSlots(): BaseWrapper<List<AttendanceTimeSlot>>

    /**
     * Both ids are non-null, so both form fields are always present.
     */
    @FormUrlEncoded
    @POST("attendance/add_lecture_timeslot")
    suspend fun createNewTimeSlot(
        @Field("lecture_id") lectureId: String,
        @Field("timeslot_id") timeSlotId: String
    ): NoContentBaseWrapper

    /**
     * The value type admits null, but Retrofit rejects a null value in a FieldMap with an
     * exception, so unset entries must be removed first, as removeNull does.
     */
    @FormUrlEncoded
    @POST("attendance/change_status")
    suspend fun changeStatusForStudent(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * The parts arrive fully built, so field names and any file part's form name are chosen by the
     * caller.
     */
    @Multipart
    @POST("attendance/leave_with_permission")
    suspend fun setLeaveWithPermission(@Part parts: List<MultipartBody.Part>): NoContentBaseWrapper

    @Multipart
    @POST("attendance/take_by_face")
    suspend fun takeAttendanceByFace(@Part parts: List<MultipartBody.Part>): NoContentBaseWrapper
}
