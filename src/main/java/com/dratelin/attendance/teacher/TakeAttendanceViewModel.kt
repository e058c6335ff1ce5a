/*
 * Runs the teacher's attendance flow as a chain of steps: load courses, load a course's sections,
 * load a section's lecture time slots, load the students for the picked slot and date, then send
 * one student's status or a set of class photos. Each step is a liveData block that emits
 * Loading(true) and calls the repository through safeApiCall or safeStatusCall. On success it
 * stores the result in the private lists and in the title lists the pickers read. The picks are
 * kept as fields, so the steps must run in that order: a later call sends whatever the earlier
 * ones left, null included, and picking a section clears the slot and the students.
 */
package com.dratelin.attendance.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.attendance.AbsenceSection
import com.dratelin.data.models.attendance.AttendanceTimeSlot
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.AbsenceStatus
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

/**
 * Taking attendance: the teacher picks a course (or comes with one), one of its sections and a
 * time slot of the chosen day; the section's students then show with their status for that slot,
 * and each status picked is sent at once. A lecture with no time slots shows the validation error
 * and offers the school's time slots, the picked one being added to the lecture first.
 */
class TakeAttendanceViewModel(
    private val attendanceRepository: AttendanceRepository
) : BaseViewModel() {

    /** The course the screen was opened with, if any. */
    var course: Course? = null

    /**
     * Last loaded courses; index i here matches index i in coursesTitles, which is how a picked
     * position is resolved.
     */
    private var courses = listOf<Course>()
    private var sections = listOf<AbsenceSection>()
    private var timeSlots = listOf<AttendanceTimeSlot>()
    /**
     * Mutable because later pages are appended and a row is replaced in place once its new status
     * is accepted.
     */
    private val students = mutableListOf<User>()

    private var selectedCourse: Course? = null
    private var selectedSection: AbsenceSection? = null
    private var selectedTimeSlot: AttendanceTimeSlot? = null
    /**
     * Only held for the screen to read back and never sent in a request; it is reset to null
     * whenever a section is picked.
     */
    private var timeSlotPosition: Int? = null
    /** Whether the time slots offered are the school's, not yet the lecture's. */
    private var timeSlotsAreNew = false
    /**
     * The date as "yyyy-MM-dd", null until setDate runs; while null it is left out of the status
     * and photo requests and passed as null to getStudents.
     */
    private var date: String? = null

    /**
     * These lists are cleared and refilled in place, never replaced, so a reference taken once
     * keeps showing the latest titles.
     */
    val coursesTitles = mutableListOf<String>()
    val sectionTitles = mutableListOf<String>()
    val timeSlotTitles = mutableListOf<String>()

    /**
     * One-shot signals: noTimeSlots when the lecture has no slots, newTimeSlots when it has some,
     * and statusChanged with the row position after every status call, whatever its result.
     */
    val noTimeSlotsLiveData = MutableLiveData<Unit>()
    val newTimeSlotsLiveData = MutableLiveData<Unit>()
    val statusChangedLiveData = MutableLiveData<Int>()
    val sectionAlertMessageLiveData = MutableLiveData<String?>()
    val statusResponseLiveData = MutableLiveData<String?>()

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        // The month arrives zero-based and is shifted by one, and Locale.ENGLISH keeps ASCII
        // digits on any device locale: month 0 and day 5 give a date ending in "-01-05".
        date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
    }

    fun getTimeSlotPosition(): Int? = timeSlotPosition

    fun setTimeSlotPosition(position: Int) {
        timeSlotPosition = position
    }

    fun getStudentsCount(): Int = students.size

    fun getStudent(position: Int): User? = students.getOrNull(position)

    fun getTeacherCourses(): LiveData<Resource<*>> = loadCourses(false)

    fun getCoTeacherCourses(): LiveData<Resource<*>> = loadCourses(true)

    /**
     * Uses the course the screen was opened with; a null course gives an empty course id.
     */
    fun getTeacherSections(): LiveData<Resource<*>> = loadSections(course, false)

    fun getCoTeacherSections(): LiveData<Resource<*>> = loadSections(course, true)

    fun onCourseSelected(position: Int): LiveData<Resource<*>> {
        val picked = courses.getOrNull(position)
        // The isCoTeacher tag, set when the course list loaded, picks the matching sections
        // endpoint; an out-of-range position loads from the teacher endpoint with an empty id.
        return loadSections(picked, picked?.isCoTeacher == true)
    }

    private fun loadCourses(coTeacher: Boolean): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall {
            if (coTeacher) attendanceRepository.getCoTeacherCourses() else attendanceRepository.getCourses()
        }
        if (resource is Resource.Success) {
            // Each course is tagged with the list it came from; on failure the previous courses
            // and titles stay as they were.
            courses = resource.data?.data.orEmpty().onEach { it.isCoTeacher = coTeacher }
            coursesTitles.clear()
            coursesTitles += courses.map { it.courseTitle.orEmpty() }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    private fun loadSections(course: Course?, coTeacher: Boolean): LiveData<Resource<*>> = liveData {
        // Recorded before the call, so it holds even if loading the sections fails.
        selectedCourse = course
        emit(Resource.Loading(true))
        val courseId = course?.courseId.orEmpty()
        val resource: Resource<*> = if (coTeacher) {
            safeApiCall { attendanceRepository.getCoTeacherSections(courseId) }.also {
                // The co-teacher reply wraps the sections one level deeper, under data.sections;
                // the teacher reply has them directly in data.
                if (it is Resource.Success) setSections(it.data?.data?.sections.orEmpty())
            }
        } else {
            safeApiCall { attendanceRepository.getSections(courseId) }.also {
                if (it is Resource.Success) setSections(it.data?.data.orEmpty())
            }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    private fun setSections(list: List<AbsenceSection>) {
        sections = list
        sectionTitles.clear()
        sectionTitles += list.map { it.sectionTitle.orEmpty() }
    }

    fun onSectionSelected(position: Int): LiveData<Resource<*>> = liveData {
        val section = sections.getOrNull(position)
        selectedSection = section
        // The old slot, position and students are dropped first, so no later call can send a slot
        // or show students from the previous section.
        selectedTimeSlot = null
        timeSlotPosition = null
        students.clear()
        // Only a non-blank alert is posted; otherwise the LiveData keeps its last value.
        section?.alertMessage?.takeIf { it.isNotBlank() }?.let { sectionAlertMessageLiveData.value = it }
        emit(Resource.Loading(true))
        var resource = safeApiCall { attendanceRepository.getSectionTimeSlots(section?.lectureId.orEmpty()) }
        var slots = (resource as? Resource.Success)?.data?.data.orEmpty()
        timeSlotsAreNew = false
        // A failed first call does not fall back to the school list: the error is emitted and the
        // slot list ends up empty.
        if (resource is Resource.Success && slots.isEmpty()) {
            // The lecture has no time slots: the teacher is told so and picks one of the school's.
            noTimeSlotsLiveData.value = Unit
            resource = safeApiCall { attendanceRepository.getAllTimeSlots() }
            slots = (resource as? Resource.Success)?.data?.data.orEmpty()
            // Set even if the school list fails to load; the list then holds no slots to pick.
            timeSlotsAreNew = true
        } else if (resource is Resource.Success) {
            newTimeSlotsLiveData.value = Unit
        }
        timeSlots = slots
        timeSlotTitles.clear()
        timeSlotTitles += slots.map { it.title.orEmpty() }
        emit(Resource.Loading(false))
        emit(resource)
    }

    fun onTimeSlotSelected(position: Int, page: Int): LiveData<Resource<*>> = liveData {
        val slot = timeSlots.getOrNull(position)
        selectedTimeSlot = slot
        emit(Resource.Loading(true))
        val lectureId = selectedSection?.lectureId.orEmpty()
        // A school slot is first attached to the lecture. If that fails, the students are not
        // loaded and the flag stays true, so picking again retries the attach; after a success
        // every later pick goes straight to the students.
        if (timeSlotsAreNew && slot?.id != null) {
            val added = safeStatusCall { attendanceRepository.createNewTimeSlot(lectureId, slot.id) }
            if (added is Resource.Error<*>) {
                emit(Resource.Loading(false))
                emit(added)
                return@liveData
            }
            timeSlotsAreNew = false
        }
        // Here the result comes before Loading(false), the opposite order from the other loads.
        emit(loadStudents(page))
        emit(Resource.Loading(false))
    }

    private suspend fun loadStudents(page: Int): Resource<*> {
        val resource = safeApiCall {
            attendanceRepository.getStudents(
                sectionId = selectedSection?.sectionId,
                courseId = selectedCourse?.courseId,
                lectureId = selectedSection?.lectureId,
                timeSlotId = selectedTimeSlot?.id,
                date = date,
                page = page
            )
        }
        if (resource is Resource.Success) {
            // The list is cleared only after a successful page 1, so a failed refresh keeps the
            // rows shown; pages above 1 append.
            if (page == 1) students.clear()
            students += resource.data?.data.orEmpty()
        }
        return resource
    }

    /**
     * Sends the status picked for the student at [position]; once the server takes it the row
     * shows it, and the server's message is passed on.
     */
    fun onStatusSelected(position: Int, status: AbsenceStatus): LiveData<Resource<*>> = liveData {
        // A position outside the list emits nothing at all, not even Loading.
        val student = students.getOrNull(position) ?: return@liveData
        emit(Resource.Loading(true))
        val body = mapOf(
            "student_id" to student.id,
            "section_id" to selectedSection?.sectionId,
            "lecture_id" to selectedSection?.lectureId,
            "timeslot_id" to selectedTimeSlot?.id,
            "date" to date,
            "status" to status.name
        ).filterValues { it != null }
        val resource = safeStatusCall { attendanceRepository.changeStatusForStudent(body) }
        emit(Resource.Loading(false))
        when (resource) {
            is Resource.Success -> {
                // The stored row is replaced by a copy carrying the new status, and only after the
                // server has accepted it.
                students[position] = student.copy(absenceStatus = status)
                statusChangedLiveData.value = position
                statusResponseLiveData.value = resource.data.message
            }
            is Resource.Error<*> -> {
                // The position is signalled on failure too, while the row still holds its
                // unchanged status.
                statusChangedLiveData.value = position
                statusResponseLiveData.value = resource.error.message
            }
        }
        emit(resource)
    }

    /**
     * Sends the class's pictures; the server marks the students it recognises present, and the
     * students are asked for again.
     */
    fun takeAttendanceByFace(filePaths: List<String>, extensions: List<String>): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val parts = mutableListOf<MultipartBody.Part>()
        // File i becomes part "images[i]" with its file name, and extensions[i] is parsed as its
        // media type; a missing or unparseable entry leaves the part without one.
        filePaths.forEachIndexed { index, path ->
            val file = File(path)
            parts += MultipartBody.Part.createFormData(
                "images[$index]", file.name, file.asRequestBody(extensions.getOrNull(index)?.toMediaTypeOrNull())
            )
        }
        selectedSection?.lectureId?.let { parts += MultipartBody.Part.createFormData("lecture_id", it) }
        selectedSection?.sectionId?.let { parts += MultipartBody.Part.createFormData("section_id", it) }
        selectedTimeSlot?.id?.let { parts += MultipartBody.Part.createFormData("timeslot_id", it) }
        date?.let { parts += MultipartBody.Part.createFormData("date", it) }
        val sent = safeStatusCall { attendanceRepository.takeAttendanceByFace(parts) }
        // A failed upload ends the block without reloading the students.
        if (sent is Resource.Error<*>) {
            emit(Resource.Loading(false))
            emit(sent)
            return@liveData
        }
        // Page 1 is reloaded, so the old rows are replaced with the statuses the server now holds.
        emit(loadStudents(1))
        emit(Resource.Loading(false))
    }
}
