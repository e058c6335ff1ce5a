/*
 * Backs a screen that creates or edits a discussion room. getStudents loads students through the
 * repository and then collects the lectures they attend into a lecture set. Selected lectures and
 * students are kept linked: newly selected lectures pull in the students attending them, and newly
 * selected students pull in their lectures. Saving edits the room passed in the fragment
 * arguments, or adds a new room from the current selections. Each public call returns LiveData
 * that emits Loading(true), the resource, then Loading(false).
 */
package com.dratelin.discussionrooms.addroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.Lecture
import com.dratelin.data.models.discussions.Student
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import kotlinx.coroutines.Dispatchers

class AddDiscussionViewModel(
    private val discussionRoomsRepository: DiscussionRoomsRepository,
    private val addDiscussionFragmentArgs: AddDiscussionFragmentArgs
) : BaseViewModel() {

    /**
     * Stays empty until getStudents succeeds, then becomes a copy of fullyLectures.
     */
    var lectures: MutableSet<Lecture>? =
        mutableSetOf()
    /**
     * Collects every non-null lecture across all students and is never cleared, so a repeated
     * getStudents adds to the earlier contents; duplicates collapse according to Lecture's
     * equality.
     */
    private var fullyLectures: MutableSet<Lecture>? =
        mutableSetOf()
    /**
     * Stays null until getStudents reads data, and while it is null setSelectedLectures selects no
     * students.
     */
    var students: Array<Student>? = null

    var selectedLectures: MutableSet<Selectable>? =
        mutableSetOf()

    var selectedStudents: MutableSet<Selectable>? =
        mutableSetOf()

    fun getStudents(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall {
            return@safeApiCall discussionRoomsRepository.getStudents()
        }
        // students is set before the resource is emitted, so observers reacting to it can already
        // link selections against the loaded list.
        val data = resource.element<BaseWrapper<List<Student>>>()?.data
        students = data?.toTypedArray()
        emit(resource)
        emit(Resource.Loading(false))
        // Lectures are derived only after a successful response.
        if (resource.isSuccess()) {
            getLectures(students)
        }
    }

    private fun getLectures(students: Array<Student>?) {
        if (students == null) return
        for (student in students) {
            student.getLectures()?.forEach {
                // Null entries in a student's lecture list are skipped.
                it?.let { lecture -> fullyLectures?.add(lecture) }
            }
        }
        // A copy, so later changes to lectures leave fullyLectures untouched.
        lectures = fullyLectures?.toMutableSet()
    }

    fun onSaveClicked(
        title: String?,
        instructions: String?,
        hideComments: String?,
        studentsIds: List<String>?,
        lecturesIds: List<String>?
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))

        // A room in the arguments means edit with its id and the passed ids; otherwise a new room
        // is added from the stored selections, and studentsIds and lecturesIds are ignored.
        val resource = addDiscussionFragmentArgs.room?.let { room ->
            startEditingDiscussionRoom(
                title,
                instructions,
                hideComments,
                room.id,
                studentsIds,
                lecturesIds
            )
        } ?: run {
            startAddingDiscussionRoom(
                title,
                instructions,
                hideComments
            )
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    private suspend fun startAddingDiscussionRoom(
        title: String?,
        instructions: String?,
        hideComments: String?
    ): Resource<*> {
        return try {
            // Only items whose selected flag is true are sent, as their ids.
            val discussionRoomsLectures = this.selectedLectures?.filter { it.selected }?.map { it.id }
            val discussionRoomsStudents = this.selectedStudents?.filter { it.selected }?.map { it.id }
            val wrapper = discussionRoomsRepository.addRoom(
                title,
                instructions,
                hideComments,
                discussionRoomsLectures,
                discussionRoomsStudents
            )
            // success that is false or null counts as an error, except when the message is exactly
            // "No Results", which is returned as success.
            if (wrapper.success != true) {
                if (wrapper.message != "No Results") {
                    return Resource.Error<Nothing>(
                        NetworkException.Business(wrapper.message, wrapper.code)
                    )
                }
            }
            Resource.Success(wrapper)
        } catch (e: Exception) {
            // Any exception thrown while building or sending the request becomes an Error resource
            // instead of propagating.
            val exception = e.getRequestException()
            Resource.Error<Nothing>(exception)
        }
    }

    private suspend fun startEditingDiscussionRoom(
        title: String?,
        instructions: String?,
        hideComments: String?,
        roomId: String?,
        studentsIds: List<String>?,
        lecturesIds: List<String>?
    ): Resource<*> {
        return try {
            val wrapper = discussionRoomsRepository.editRoom(
                title,
                instructions,
                hideComments,
                roomId,
                lecturesIds,
                studentsIds
            )
            if (wrapper.success != true) {
                if (wrapper.message != "No Results") {
                    return Resource.Error<Nothing>(
                        NetworkException.Business(wrapper.message, wrapper.code)
                    )
                }
            }
            Resource.Success(wrapper)
        } catch (e: Exception) {
            val exception = e.getRequestException()
            Resource.Error<Nothing>(exception)
        }
    }

    fun setSelectedLectures(lectures: Array<Selectable>?) {

        // Example: previous selection {A}, new array {A, B} gives newSelectedLectures {B}, so only
        // students attending B are added.
        val newSelectedLectures = lectures?.toMutableSet()?.also {
            // Lectures that were already selected are dropped, so only newly selected lectures
            // are used to pick up matching students.
            it.removeAll(this.selectedLectures ?: emptySet())
        }
        students?.let { students ->
            val studentsLectures = newSelectedLectures?.map { it.id }
            val selected = students.filter { student ->
                student.getLectures()?.any { studentsLectures?.contains(it?.id) == true } ?: false
            }
            selected.forEach {
                // Matched students are flagged selected and added only when selectedStudents is
                // non-null.
                this.selectedStudents?.let { selectedStudents ->
                    it.selected = true
                    selectedStudents.add(it)
                }
            }
        }
        // The whole array replaces the selection, so deselected lectures disappear, but students
        // added because of them stay selected.
        this.selectedLectures = lectures?.toMutableSet()
    }

    fun setSelectedStudents(students: Array<Selectable>?) {
        // Every element not already selected must be a Student, or the cast below throws
        // ClassCastException.
        students?.toMutableSet()?.also { newStudents ->
            newStudents.removeAll(this.selectedStudents ?: emptySet())
            newStudents.flatMap { newStudent ->
                (newStudent as Student).getLectures() ?: emptyList()
            }.filterNotNull().forEach {
                // Lectures of newly selected students are flagged and added only when
                // selectedLectures is non-null.
                this.selectedLectures?.let { selectedLectures ->
                    it.selected = true
                    selectedLectures.add(it)
                }
            }
        }
        // Replaced after linking, so deselected students are removed while their lectures stay
        // selected.
        this.selectedStudents = students?.toMutableSet()
    }

    fun getSelectedStudents(): Array<Selectable>? {
        return selectedStudents?.toTypedArray()
    }

    fun getSelectedLectures(): Array<Selectable>? {
        return selectedLectures?.toTypedArray()
    }

    fun getSelectedLectureTitles(): String? {
        // Yields null for a null set and an empty string for an empty one; each title goes through
        // wrapInSpanForArabic before joining with "|".
        return selectedLectures?.map { it.title }?.joinToString("|") { it.wrapInSpanForArabic() }
    }

    fun getSelectedStudentTitles(): String? {
        return selectedStudents?.map { it.title }?.joinToString("|") { it.wrapInSpanForArabic() }
    }

    /**
     * Call API to get room details
     *
     * @param roomId room id
     *
     * @return [LiveData] of [Resource]
     */
    fun getRoomDetails(roomId: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // Unlike the other calls, this one runs on the IO dispatcher.
        emit(Resource.Loading(true))
        val resource = safeApiCall {
            discussionRoomsRepository.getRoomDetails(roomId)
        }
        emit(resource)
        emit(Resource.Loading(false))
    }
}
