/*
 * Loads one of two course lists from the repository and keeps the last successful one in memory,
 * where the list reads it by position. Both loads share one path. It emits loading on, then the
 * result, then loading off, and it replaces the kept list only on success, marking each course
 * with the list it came from. The stored user role decides which request the default list makes.
 */
package com.dratelin.courses

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.courses.CoursesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The courses list: a student's (or a guardian's child's) courses, or a teacher's courses as master
 * teacher or as co-teacher.
 */
class CoursesViewModel(
    private val coursesRepository: CoursesRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Replaced whole by each successful load, on the main thread; both lists share it, so the load
     * that finishes last wins.
     */
    private val courses = mutableListOf<Course>()

    /**
     * The signed-in user's settings, which the course rows read.
     */
    val settings: Prefs
        get() = prefs

    val coursesCount: Int
        get() = courses.size

    /**
     * Null for a position outside the list, e.g. after a reload shrank it.
     */
    fun getCourse(position: Int): Course? = courses.getOrNull(position)

    /**
     * The default list: a teacher's own (master teacher) courses; for a student or a guardian, the
     * courses of the student's sections.
     */
    fun getMasterTeacherCourses(): LiveData<Resource<*>> = load(isCoTeacher = false) {
        // Every role other than student or guardian asks for master-teacher courses.
        when (prefs.userRole) {
            UserRole.STUDENT, UserRole.GUARDIAN -> coursesRepository.getStudentCourses()
            else -> coursesRepository.getMasterTeacherCourses()
        }
    }

    fun getCoTeacherCourses(): LiveData<Resource<*>> = load(isCoTeacher = true) {
        coursesRepository.getCoTeacherCourses()
    }

    private fun load(isCoTeacher: Boolean, request: suspend () -> BaseWrapper<List<Course>>): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val wrapper = request()
                // An empty answer is an empty list, not an error.
                if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                    // The error carries the wrapper's message and code, and the wrapper itself.
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                } else {
                    Resource.Success(wrapper)
                }
            } catch (e: Exception) {
                // Thrown failures, such as network errors, become request exceptions with no
                // wrapper.
                Resource.Error(e.getRequestException())
            }
            if (resource is Resource.Success<*>) {
                // The list is changed only on the main thread, and before the success is emitted,
                // so observers that read it find the new list.
                withContext(Dispatchers.Main) {
                    // Cleared first, so a success with null data, such as a not-found answer,
                    // leaves the list empty.
                    courses.clear()
                    (resource.element<BaseWrapper<List<Course>>>()?.data).orEmpty().forEach {
                        // The flag records which of the two lists the course came from.
                        it.isCoTeacher = isCoTeacher
                        courses.add(it)
                    }
                }
            }
            emit(resource)
            // Loading off comes after the result, so a spinner hides only once the result is out.
            emit(Resource.Loading(false))
        }
}
