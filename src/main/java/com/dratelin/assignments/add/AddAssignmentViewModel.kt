/*
 * Backs an add-or-edit assignment screen. It loads the teacher's courses, the users an assignment
 * can be published to, and the preparations of the selected course, and keeps each as a list that
 * the screen picks from by index. Each public loader returns a LiveData that emits a loading flag,
 * the wrapped result and then a cleared loading flag. When editing, getTeacherAssignmentDetails
 * stores the existing details first, then refreshes courses, publish users and preparations in
 * that order. This preselects the matching course and preparation, and the later fetches query
 * that course. The publish type is derived from the stored details or set by index, and it decides
 * whether lectures or students are offered.
 */
package com.dratelin.assignments.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.AssignmentDetails
import com.dratelin.data.models.assignments.Preparation
import com.dratelin.data.models.assignments.PublishToEnum
import com.dratelin.data.models.assignments.PublishUser
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import kotlinx.coroutines.Dispatchers

class AddAssignmentViewModel(
    private val coursesRepository: CoursesRepository,
    private val assignmentsRepository: AssignmentsRepository
) : BaseViewModel() {

    /**
     * Set only by getTeacherAssignmentDetails and stays null when adding, so the publish-type,
     * selected-entry and other-options queries then return null or false.
     */
    var assignmentDetails: AssignmentDetails? = null
    var selectedCourse: Course? = null
    /**
     * Null until setSelectedPublishType or getSelectedPublishTypeIndex runs; while null,
     * getPublishEntries and getSelectedEntries fall through to the students branch.
     */
    private var publishType: PublishToEnum? = null
    var selectedPreparation: Preparation? = null
    /**
     * Backing list for the course picker; indices from getCourseTitles match it only until the
     * next fetch replaces its contents.
     */
    private val courses: MutableList<Course> = mutableListOf()
    /**
     * Starts as an empty PublishUser and is reset to one whenever a fetch yields no data, so it is
     * never null.
     */
    private var publishUser: PublishUser = PublishUser()
    private val preparations: MutableList<Preparation> = mutableListOf()

    fun getCourses(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        val result: Resource<*> = try {
            val response = coursesRepository.getMasterTeacherCourses()
            // "No results" style messages are not treated as failures
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                // The raw response is kept beside the business exception so observers can still
                // read it. For example, success=false with message "Not found" skips this branch
                // and yields Success instead.
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            // Thrown exceptions are converted by getRequestException, and this error carries no
            // response.
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // On error the element may be absent, and orEmpty turns that into an empty course
        // list.
        this@AddAssignmentViewModel.courses.clear()
        this@AddAssignmentViewModel.courses.addAll(result.element<BaseWrapper<List<Course>>>()?.data.orEmpty())
        emit(result)
        // Loading is switched off only after the result, so an observer sees exactly three
        // emissions in this order.
        emit(Resource.Loading(isLoading = false))
    }

    fun getPublishUser(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        // Queries with whatever course is selected when this runs; with no course selected, a null
        // course id is sent.
        val result = fetchPublishUser()
        emit(result)
        emit(Resource.Loading(isLoading = false))
    }

    fun getPreparation(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        val result = fetchPreparations()
        emit(result)
        emit(Resource.Loading(isLoading = false))
    }

    /**
     * Only "No Results" is exempt from failure here, and the resulting error carries just the
     * exception, not the response.
     */
    fun addAssignment(assignmentPayload: AddAssignmentPayload): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        val result: Resource<*> = try {
            val response = assignmentsRepository.addAssignment(assignmentPayload.toMap())
            if (response.success != true && response.message != "No Results") {
                Resource.Error(NetworkException.Business(response.message, response.code))
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        emit(result)
        emit(Resource.Loading(isLoading = false))
    }

    /**
     * Same outcome rules as addAssignment, but the payload's map goes to the edit call.
     */
    fun editTeacherAssignment(assignmentPayload: AddAssignmentPayload): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        val result: Resource<*> = try {
            val response = assignmentsRepository.editTeacherAssignment(assignmentPayload.toMap())
            if (response.success != true && response.message != "No Results") {
                Resource.Error(NetworkException.Business(response.message, response.code))
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        emit(result)
        emit(Resource.Loading(isLoading = false))
    }

    fun getTeacherAssignmentDetails(assignmentId: String?): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(isLoading = true))
        val result: Resource<*> = try {
            val response = assignmentsRepository
                .getTeacherAssignmentDetails(assignmentId)
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // Stored before the follow-up fetches, because fetchCourses matches against its course id
        // and fetchPreparations against its preparation id.
        assignmentDetails = result.element<BaseWrapper<AssignmentDetails>>()?.data
        fetchCourses()
        // The three fetch results are discarded and only the details result is emitted; the
        // fetches matter for their side effects. Their order matters too: the publish-user and
        // preparation requests use the course that fetchCourses just selected.
        fetchPublishUser()
        fetchPreparations()
        emit(result)
        emit(Resource.Loading(isLoading = false))
    }

    private suspend fun fetchCourses() {
        val result: Resource<*> = try {
            val response = coursesRepository.getMasterTeacherCourses()
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // The list is replaced on each call to getCourses or getTeacherAssignmentDetails, so the
        // titles do not repeat.
        this@AddAssignmentViewModel.courses.clear()
        this@AddAssignmentViewModel.courses.addAll(result.element<BaseWrapper<List<Course>>>()?.data.orEmpty())
        // When no loaded course has the stored course id, the selection becomes null, dropping any
        // earlier choice.
        selectedCourse = courses.firstOrNull { course ->
            course.courseId == assignmentDetails?.assignment?.courseId
        }
    }

    private suspend fun fetchPublishUser(): Resource<*> {
        val result: Resource<*> = try {
            val response = assignmentsRepository.getPublishUser(selectedCourse?.courseId)
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // A missing payload, such as after an error or a "Not found" response, leaves an empty
        // PublishUser, whose lecture and student lists getPublishEntries then reads.
        publishUser = result.element<BaseWrapper<PublishUser>>()?.data ?: PublishUser()
        return result
    }

    private suspend fun fetchPreparations(): Resource<*> {
        val result: Resource<*> = try {
            val response = assignmentsRepository.getPreparation(selectedCourse?.courseId)
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // The list is replaced, not appended to, so repeat calls do not keep preparations of an
        // earlier course.
        preparations.clear()
        preparations.addAll(result.element<BaseWrapper<List<Preparation>>>()?.data.orEmpty())
        // Mirrors the course matching: a preparation whose id equals the stored preparationId is
        // preselected, otherwise the selection is null.
        selectedPreparation = preparations.firstOrNull { preparation ->
            preparation.id == assignmentDetails?.assignment?.preparationId
        }
        return result
    }

    fun getCourseTitles(): Array<String> {
        // Null titles become empty strings, so the array keeps one entry per course and picker
        // indices stay aligned with the list.
        return courses.map { course -> course.courseTitle.orEmpty() }.toTypedArray()
    }

    fun setSelectedCourse(index: Int) {
        // The index must be valid for the current course list, otherwise the list access throws
        // IndexOutOfBoundsException.
        selectedCourse = courses[index]
    }

    fun setSelectedPreparation(index: Int) {
        selectedPreparation = preparations[index]
    }

    fun setSelectedPublishType(publishTypeIndex: Int) {
        // Any index other than the SECTIONS ordinal, including -1 or an out-of-range value, maps
        // to STUDENTS.
        publishType = if (publishTypeIndex == PublishToEnum.SECTIONS.ordinal) {
            PublishToEnum.SECTIONS
        } else {
            PublishToEnum.STUDENTS
        }
    }

    fun getPreparationTitles(): Array<String> {
        return preparations.map { preparation -> preparation.title }.toTypedArray()
    }

    fun getSelectedPublishTypeIndex(): Int? {
        // Returns null when the stored details have neither lectures nor students, which is always
        // the case when adding.
        if (!hasPublishType()) return null
        // Lectures take precedence: with 3 lectures and 5 students the type is SECTIONS. Writing
        // the result to publishType below makes getSelectedEntries and getPublishEntries follow
        // it.
        val publishType = if (assignmentDetails?.lectures.orEmpty().isNotEmpty()) {
            PublishToEnum.SECTIONS
        } else {
            PublishToEnum.STUDENTS
        }
        this.publishType = publishType
        return publishType.ordinal
    }

    fun getSelectedEntries(): List<Selectable>? {
        if (!hasPublishType()) return null
        return if (publishType == PublishToEnum.SECTIONS) {
            // Returns a mutable copy of the stored lectures; the students branch below does the
            // same for students.
            assignmentDetails?.lectures?.toMutableList()
        } else {
            assignmentDetails?.students?.toMutableList()
        }
    }

    private fun hasPublishType(): Boolean {
        return assignmentDetails?.lectures.orEmpty().isNotEmpty()
                || assignmentDetails?.students.orEmpty().isNotEmpty()
    }

    /**
     * Unlike getSelectedEntries, this does not check the stored details. It returns null when the
     * fetched publish user has no list of the chosen kind.
     */
    fun getPublishEntries(): Array<Selectable>? {
        return if (publishType == PublishToEnum.SECTIONS) {
            publishUser.lectures?.toTypedArray<Selectable>()
        } else {
            publishUser.students?.toTypedArray<Selectable>()
        }
    }

    fun hasOtherOptions(): Boolean {
        val assignment = assignmentDetails?.assignment ?: return false
        // True as soon as any optional setting is present. Flags count only when true and the
        // other fields whenever non-null, so a totalMark of 0 still counts.
        return assignment.passingPercentage != null
                || assignment.preparationId != null
                || assignment.allowMultipleSubmissions == true
                || assignment.totalMark != null
                || assignment.showHints == true
                || assignment.showResponses == true
                || assignment.viewAnswersAfterCutOff == true
                || assignment.viewAnswers == true
    }
}
