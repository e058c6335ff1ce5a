/*
 * Declares the course calls: the student ones carry IncludeChildId and the teacher ones do not.
 * The three list calls take no parameters.
 */
package com.dratelin.data.daos.courses

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.courses.CourseDetailsWrapper
import com.dratelin.data.models.courses.PreparationFilterWrapper
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the courses: a student's (or a guardian's child's) courses, a teacher's
 * courses as master teacher and as co-teacher, one course's content and its preparations.
 */
interface RemoteCoursesDao {

    @IncludeChildId
    @GET("courses/student_courses")
    suspend fun getStudentCourses(): BaseWrapper<List<Course>>

    @GET("courses/teacher_courses")
    suspend fun getMasterTeacherCourses(): BaseWrapper<List<Course>>

    @GET("courses/co_teacher_courses")
    suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>>

    /**
     * The course id and any filters go in a query map whose keys the caller names.
     */
    @IncludeChildId
    @GET("courses/course_content")
    suspend fun getCourseDetails(@QueryMap fields: Map<String, String>): BaseWrapper<CourseDetailsWrapper>

    /**
     * This call sits under the preparations path yet returns each item as a
     * PreparationFilterWrapper.
     */
    @IncludeChildId
    @GET("preparations/course_preparations")
    suspend fun getPreparation(@QueryMap fields: Map<String, String>): BaseWrapper<List<PreparationFilterWrapper>>
}
