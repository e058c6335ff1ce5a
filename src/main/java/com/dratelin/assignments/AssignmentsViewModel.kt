/*
 * Loads paged assignment lists for this screen and keeps the fetched items in assignmentsList so
 * they can be read by position and count. It picks the teacher or the regular repository call from
 * the role stored in prefs. The public entry points record the query and the chosen filter, then
 * hand off to a private builder that returns a LiveData. That LiveData emits an optional loading
 * state, the result, and then Loading(false). Page 1 replaces the list and later pages append to
 * it, while the course filter options come from the first response that carries them.
 */
package com.dratelin.assignments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentCourse
import com.dratelin.data.models.assignments.AssignmentsResponse
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As a LifecycleObserver, onCreate runs only when this observer receives ON_CREATE, and courseType
 * stays null until then.
 */
class AssignmentsViewModel(
        private val assignmentsRepository: AssignmentsRepository,
        private val prefs: Prefs,
        private val arguments: AssignmentsFragmentArgs
) : BaseViewModel(), LifecycleObserver {

    /**
     * Holds items across pages, and it is mutated only inside the Main-dispatcher block of the
     * list builder.
     */
    var assignmentsList: MutableList<Assignment> = ArrayList()
    /**
     * Used only for teacher requests when no course id is given, and each entry's courseId, even a
     * null one, is sent.
     */
    var courses: List<Course?>? = ArrayList()
    var courseType: String? = null
    var workType: String = "1"
    var isDismiss: Boolean = false
    /**
     * filterKey and text keep the last query so that a filter change can refetch with the same
     * search.
     */
    private var filterKey: String? = null
    private var text: CharSequence? = null
    /**
     * Set from the first result whose data has a non-null course list and never replaced
     * afterwards.
     */
    private var filters: List<AssignmentCourse>? = null
    /**
     * A single reused list that is cleared before getTeacherAssignment refills it.
     */
    private val coursesIds = mutableListOf<String?>()

    /**
     * When it is set, its filterId takes precedence over any courseId passed to
     * getAssignmentsList.
     */
    var selectedFilter: Filterable? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A co-teacher course gives "2", and any other case, including a null course, gives "1".
        courseType = if (arguments.course?.isCoTeacher == true) {
            "2"
        } else {
            "1"
        }
    }

    fun getAssignmentsList(
        filterKey: String?,
        text: CharSequence?,
        courseId: String? = null,
        pageNumber: Int
    ): LiveData<Resource<*>> {
        this.filterKey = filterKey
        this.text = text
        // For example, a selected filter with id "7" and a courseId of "3" requests course "7".
        val courseId = selectedFilter?.filterId ?: courseId
        // The loading state is emitted only for the first page, so further pages load silently.
        return getAssignmentsList(filterKey, text, pageNumber, courseId, pageNumber == 1)
    }

    fun getAssignmentsListByFilter(filter: Filterable?): LiveData<Resource<*>>? {
        // Picking the filter that is already selected returns null, so no request is made.
        if (filter == selectedFilter) {
            return null
        }
        selectedFilter = filter
        // A filter change always reloads from page 1 without a loading state, which clears the
        // list on arrival.
        return getAssignmentsList(filterKey, text, 1, filter?.filterId, false)
    }

    private fun getAssignmentsList(
        type: String?,
        text: CharSequence?,
        pageNumber: Int,
        courseId: String? = null,
        showProgress: Boolean
    ): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            var resource = try {
                val apiResponse: BaseWrapper<AssignmentsResponse> = if (isTeacher()) {
                    getTeacherAssignment(courseId, type, text, pageNumber)
                } else {
                    assignmentsRepository.getAssignmentsList(type, text, pageNumber, courseId)
                }
                // "No results" style messages count as a successful, empty response
                if (apiResponse.success == true || apiResponse.message == "No Results" || apiResponse.message == "Not found" || apiResponse.message == "غير موجود") {
                    Resource.Success(apiResponse)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            apiResponse.message,
                            apiResponse.code
                        ), apiResponse
                    )
                }
            } catch (error: Exception) {
                // Any exception from either repository call becomes an Error through
                // getRequestException.
                Resource.Error(error.getRequestException())
            }
            // A missing exam or homework is shown as an empty list rather than an error
            if (resource is Resource.Error && (resource.error.message == EMPTY_EXAMS_ERROR_MESSAGE || resource.error.message == EMPTY_HOME_WORK_ERROR_MESSAGE)) {
                resource = Resource.Success(BaseWrapper(success = true, data = AssignmentsResponse()))
            }
            // An Error with no element yields null here, so nothing is appended.
            val responseData: AssignmentsResponse? = (resource.element() as BaseWrapper<AssignmentsResponse>?)?.data
            withContext(Dispatchers.Main) {
                if (pageNumber == 1) {
                    assignmentsList.clear()
                }
                assignmentsList.addAll(responseData?.assignment ?: emptyList())
            }
            // Later pages or filter changes do not overwrite options that are already loaded.
            if (filters == null) {
                filters = (resource.element() as BaseWrapper<AssignmentsResponse>?)?.data?.courses
            }
            emit(resource)
            // Loading(false) follows every result, even when Loading(true) was never emitted.
            emit(Resource.Loading(false))
        }
    }

    private suspend fun getTeacherAssignment(
        courseId: String?,
        type: String?,
        text: CharSequence?,
        pageNumber: Int
    ): BaseWrapper<AssignmentsResponse> {
        // A given courseId narrows the request to that single id, otherwise every known course is
        // sent, and if both are null the previous ids are reused.
        courseId?.let {
            coursesIds.clear()
            coursesIds.add(it)
        } ?: courses?.let {
            coursesIds.clear()
            for (course in it) {
                coursesIds.add(course?.courseId)
            }
        }
        return assignmentsRepository.getTeacherAssignmentsList(
            type,
            text,
            pageNumber,
            coursesIds,
            courseType, workType
        )
    }

    /**
     * Valid positions run from 0 to getAssignmentsCount() minus 1, and any other position throws.
     */
    fun getAssignment(position: Int): Assignment {
        return assignmentsList[position]
    }

    fun getCurrentRole(): UserRole? {
        return prefs.userRole
    }

    fun getAssignmentsCount(): Int {
        return assignmentsList.count()
    }

    fun getFilters(): Array<Filterable>? {
        // Returns null until filters have been loaded from a response.
        return filters?.toTypedArray() as Array<Filterable>?
    }

    private fun isTeacher(): Boolean {
        return prefs.userRole == UserRole.TEACHER
    }

    private companion object {
        private const val EMPTY_HOME_WORK_ERROR_MESSAGE = "There is no Homework in dratelin with this ID"
        private const val EMPTY_EXAMS_ERROR_MESSAGE = "There is no Exam in dratelin with this ID"
    }
}
