/*
 * Holds the edit-attendance state. Courses, sections, time slots and students are fetched in a
 * chain: each pick selects an element by index and loads the next list, and the title lists feed
 * the fragment's drop-downs. Every request is a liveData block, so it runs only once observed, and
 * it emits loading on, loading off, then the resource. Lists change only on success. Students load
 * once section, time slot and date are all set, and a status change updates the local student only
 * after the server accepts it.
 */
package com.dratelin.attendance.advisor

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.attendance.AbsenceSection
import com.dratelin.data.models.attendance.AttendanceTimeSlot
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.AbsenceStatus
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceRepository
import java.util.Locale

/**
 * An advisor's edit of attendance already taken: a course, its section, the lecture's time slot
 * and the day pick the students, each with the status taken; a status picked is sent at once.
 */
class EditAttendanceViewModel(
    private val attendanceRepository: AttendanceRepository
) : BaseViewModel() {

    /**
     * Each list is replaced whole on success, and its title list is refilled from it in the same
     * order, so a title's index is its element's index.
     */
    private var courses = listOf<Course>()
    private var sections = listOf<AbsenceSection>()
    private var timeSlots = listOf<AttendanceTimeSlot>()
    private val students = mutableListOf<User>()

    private var selectedCourse: Course? = null
    private var selectedSection: AbsenceSection? = null
    private var selectedTimeSlot: AttendanceTimeSlot? = null

    /**
     * Set only by setDate, as year-month-day with a one-based, zero-padded month.
     */
    var date: String? = null
        private set

    val coursesTitles = mutableListOf<String>()
    val sectionTitles = mutableListOf<String>()
    val timeSlotTitles = mutableListOf<String>()

    val sectionId: String?
        get() = selectedSection?.sectionId

    fun getItemsCount(): Int = students.size

    fun getStudent(position: Int): User? = students.getOrNull(position)

    fun getCourses(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { attendanceRepository.getCourses() }
        if (resource is Resource.Success) {
            courses = resource.data?.data.orEmpty()
            coursesTitles.clear()
            coursesTitles += courses.map { it.courseTitle.orEmpty() }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    fun onCourseSelected(position: Int): LiveData<Resource<*>> = liveData {
        // An index of -1 or out of range leaves no course selected, and sections are then
        // requested with an empty course id.
        selectedCourse = courses.getOrNull(position)
        emit(Resource.Loading(true))
        val resource = safeApiCall { attendanceRepository.getSections(selectedCourse?.courseId.orEmpty()) }
        if (resource is Resource.Success) {
            sections = resource.data?.data.orEmpty()
            sectionTitles.clear()
            sectionTitles += sections.map { it.sectionTitle.orEmpty() }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    fun onSectionSelected(position: Int): LiveData<Resource<*>> = liveData {
        selectedSection = sections.getOrNull(position)
        // A new section drops the time slot and the students, both of which belonged to the
        // previous lecture, so loadStudents waits for a new time slot.
        selectedTimeSlot = null
        students.clear()
        emit(Resource.Loading(true))
        val resource = safeApiCall { attendanceRepository.getSectionTimeSlots(selectedSection?.lectureId.orEmpty()) }
        if (resource is Resource.Success) {
            timeSlots = resource.data?.data.orEmpty()
            timeSlotTitles.clear()
            timeSlotTitles += timeSlots.map { it.title.orEmpty() }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    /**
     * Unlike course and section, the time slot is selected at call time, not when the returned
     * LiveData is observed.
     */
    fun onTimeSlotSelected(position: Int): LiveData<Resource<*>> {
        selectedTimeSlot = timeSlots.getOrNull(position)
        return loadStudents()
    }

    fun setDate(year: Int, month: Int, dayOfMonth: Int): LiveData<Resource<*>> {
        // Month 0 becomes 01, and single digits are zero-padded, so day 5 becomes 05.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        return loadStudents()
    }

    /**
     * The students once the section, the time slot and the day are all picked.
     */
    private fun loadStudents(): LiveData<Resource<*>> = liveData {
        // With any of the three missing, the block ends without emitting, so the caller's observer
        // never runs and no spinner shows.
        if (selectedSection == null || selectedTimeSlot == null || date == null) return@liveData
        emit(Resource.Loading(true))
        // Only the first page of students is requested.
        val resource = safeApiCall {
            attendanceRepository.getStudents(
                sectionId = selectedSection?.sectionId,
                courseId = selectedCourse?.courseId,
                lectureId = selectedSection?.lectureId,
                timeSlotId = selectedTimeSlot?.id,
                date = date,
                page = 1
            )
        }
        if (resource is Resource.Success) {
            // The list is cleared only on success, so a failed reload keeps the students shown
            // before.
            students.clear()
            students += resource.data?.data.orEmpty()
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    fun onPresentSelected(position: Int): LiveData<Resource<*>> = changeStatus(position, AbsenceStatus.PRESENT)

    fun onAbsentSelected(position: Int): LiveData<Resource<*>> = changeStatus(position, AbsenceStatus.ABSENT)

    fun onLateSelected(position: Int): LiveData<Resource<*>> = changeStatus(position, AbsenceStatus.LATE)

    fun onExcusedSelected(position: Int): LiveData<Resource<*>> = changeStatus(position, AbsenceStatus.EXCUSED)

    private fun changeStatus(position: Int, status: AbsenceStatus): LiveData<Resource<*>> = liveData {
        // A position with no student emits nothing at all.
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
        if (resource is Resource.Success) {
            // The student is found again by id because the list may have been reloaded while the
            // request ran. If it is gone, nothing changes locally. Otherwise a copy with the new
            // status replaces it, keeping its other fields.
            val index = students.indexOfFirst { it.id == student.id }
            if (index != -1) students[index] = student.copy(absenceStatus = status)
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    /**
     * The student, once given leave with permission, shows so.
     */
    fun updateStudentStatus(studentId: String) {
        // Only the local list changes and no request is made. An id not in the list is ignored.
        val index = students.indexOfFirst { it.id == studentId }
        if (index != -1) students[index] = students[index].copy(absenceStatus = AbsenceStatus.LEFT_WITH_PERMISSION)
    }
}
