/*
 * Builds the request fields for the course calls and hands each one to RemoteCoursesDao, returning
 * its wrapper unchanged. The three role lists take no arguments. Details and preparation both
 * start from courseParams, so a null course, or one without ids, sends a map without those keys
 * rather than empty strings. Details adds preparation_id on top of that map, which is why
 * courseParams returns a fresh mutable map on every call.
 */
package com.dratelin.data.repositories.courses

import com.dratelin.data.daos.courses.RemoteCoursesDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.courses.CourseDetailsWrapper
import com.dratelin.data.models.courses.PreparationFilterWrapper

class CoursesRepositoryImpl(
    private val remoteCoursesDao: RemoteCoursesDao
) : CoursesRepository {

    override suspend fun getStudentCourses(): BaseWrapper<List<Course>> =
        remoteCoursesDao.getStudentCourses()

    override suspend fun getMasterTeacherCourses(): BaseWrapper<List<Course>> =
        remoteCoursesDao.getMasterTeacherCourses()

    override suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>> =
        remoteCoursesDao.getCoTeacherCourses()

    override suspend fun getCourseDetails(course: Course?, preparationId: String?): BaseWrapper<CourseDetailsWrapper> {
        // Example: a course with courseId "7" and lectureId null, plus preparationId "3", gives
        // {course_id=7, preparation_id=3}.
        val params = courseParams(course)
        if (preparationId != null) {
            params[PREPARATION_ID] = preparationId
        }
        return remoteCoursesDao.getCourseDetails(params)
    }

    override suspend fun getPreparation(course: Course?): BaseWrapper<List<PreparationFilterWrapper>> =
        remoteCoursesDao.getPreparation(courseParams(course))

    /**
     * The course and, where the course has one, its lecture (the section's class of it).
     */
    private fun courseParams(course: Course?): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        // Each key is set only when its id is non-null, so an absent id leaves the key out rather
        // than sending it empty.
        course?.courseId?.let { params[COURSE_ID] = it }
        course?.lectureId?.let { params[LECTURE_ID] = it }
        return params
    }

    private companion object {
        const val COURSE_ID = "course_id"
        const val LECTURE_ID = "lecture_id"
        const val PREPARATION_ID = "preparation_id"
    }
}
