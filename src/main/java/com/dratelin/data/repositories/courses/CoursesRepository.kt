/*
 * Course lists for students, master teachers and co-teachers, and a course's content and
 * preparations.
 */
package com.dratelin.data.repositories.courses

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.courses.CourseDetailsWrapper
import com.dratelin.data.models.courses.PreparationFilterWrapper

interface CoursesRepository {

    suspend fun getStudentCourses(): BaseWrapper<List<Course>>

    suspend fun getMasterTeacherCourses(): BaseWrapper<List<Course>>

    suspend fun getCoTeacherCourses(): BaseWrapper<List<Course>>

    /**
     * The content of [course], of one of its preparations when [preparationId] is given.
     */
    suspend fun getCourseDetails(course: Course?, preparationId: String?): BaseWrapper<CourseDetailsWrapper>

    /**
     * Takes the whole nullable Course, not its id.
     */
    suspend fun getPreparation(course: Course?): BaseWrapper<List<PreparationFilterWrapper>>
}
