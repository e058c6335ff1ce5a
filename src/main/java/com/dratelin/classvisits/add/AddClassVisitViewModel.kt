/*
 * Loads the choices for a new class visit and sends the finished visit. Every call returns its own
 * LiveData, which emits loading true, then the result or an error, then loading false. The
 * teacher's lectures are kept here so the screen can show their titles and pick one by position.
 * The picked lecture then supplies the lecture id for both the time slot lookup and the save.
 */
package com.dratelin.classvisits.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.classvisits.Assessment
import com.dratelin.data.models.classvisits.ClassVisitLecture
import com.dratelin.data.models.classvisits.Teacher
import com.dratelin.data.models.classvisits.Timeslot
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.classvisits.ClassVisitsRepository

/**
 * Adding a class visit: the supervisor picks the teacher, one of the teacher's lectures, the day
 * and its time slot, and the visit's assessment; saving sends them.
 */
class AddClassVisitViewModel(
    private val classVisitsRepository: ClassVisitsRepository
) : BaseViewModel() {

    /**
     * Filled only by getLectures, and replaced on each call.
     */
    private val lectures = mutableListOf<ClassVisitLecture>()
    /**
     * Null until a lecture is picked, and reset whenever lectures reload; while it is null, no
     * lecture id is sent.
     */
    private var selectedLecture: ClassVisitLecture? = null

    fun getAssessments(): LiveData<Resource<BaseWrapper<List<Assessment>>>> = liveData {
        emit(Resource.Loading(true))
        val resource = try {
            classVisitsRepository.getAssessments().validateResponse()
        } catch (exception: Exception) {
            // Any exception from the call or from validateResponse becomes an Error resource
            // instead of ending the stream.
            Resource.Error(exception.getRequestException())
        }
        emit(resource)
        // Loading false comes last after either outcome, so the progress indicator is hidden even
        // on failure.
        emit(Resource.Loading(false))
    }

    fun getTeachers(): LiveData<Resource<BaseWrapper<List<Teacher>>>> = liveData {
        emit(Resource.Loading(true))
        val resource = try {
            classVisitsRepository.getTeachers().validateResponse()
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getLectures(teacherId: String?): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { classVisitsRepository.getLectures(teacherId) }
        // The old list and pick are cleared before the result is checked, so a failed load leaves
        // no lectures and nothing picked.
        lectures.clear()
        selectedLecture = null
        if (resource is Resource.Success) {
            // A null body or a null list adds nothing.
            lectures += resource.data?.data.orEmpty()
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Lectures without a title are left out of the titles.
     */
    fun getLectureTitles(): List<String> = lectures.mapNotNull { it.title }

    fun onLectureSelected(position: Int) {
        // An out-of-range position, such as -1 or one past the end, picks no lecture instead of
        // throwing.
        selectedLecture = lectures.getOrNull(position)
    }

    fun getTimeslots(position: Int, date: String?, teacherId: String?): LiveData<Resource<BaseWrapper<List<Timeslot>>>> = liveData {
        // The pick is updated first, so both these time slots and a later save use the same
        // lecture.
        onLectureSelected(position)
        emit(Resource.Loading(true))
        val resource = try {
            // With no lecture picked, the lecture id goes out as null.
            classVisitsRepository.getTimeslots(selectedLecture?.id, date, teacherId).validateResponse()
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun onSaveClicked(
        date: String?,
        teacherId: String?,
        assessmentId: String?,
        privateFlag: String?,
        timeslotTitle: String?,
        timeslotId: String?
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        // Only the lecture id comes from this view model; the screen supplies the rest.
        val fields = mapOf(
            "date" to date,
            "teacher_id" to teacherId,
            "lecture_id" to selectedLecture?.id,
            "assessment_id" to assessmentId,
            "private" to privateFlag,
            "timeslot" to timeslotTitle,
            "timeslot_id" to timeslotId
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        emit(safeStatusCall { classVisitsRepository.addClassVisit(fields) })
        emit(Resource.Loading(false))
    }
}
