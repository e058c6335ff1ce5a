/*
 * Gives the shared calendar view model a student's events for a date range and refuses any
 * deletion.
 */
package com.dratelin.calendar.student

import com.dratelin.calendar.AcademicCalendarViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.calendar.CalendarRepository

/**
 * The calendar of a student (or of a guardian's child): the events the student is invited to.
 */
class AcademicCalenderStudentViewModel(
    private val calendarRepository: CalendarRepository,
    prefs: Prefs
) : AcademicCalendarViewModel(prefs) {

    /**
     * Both bounds go to the repository unchanged, so they must already be in the format the
     * repository expects.
     */
    override suspend fun getEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>> =
        calendarRepository.getStudentEvents(start, end)

    /**
     * A student only reads the calendar.
     */
    @Throws(IllegalAccessException::class)
    override fun deleteEvent(position: Int) {
        // Every call throws, so code that may hold this view model must either catch
        // IllegalAccessException or never offer a delete.
        throw IllegalAccessException("A student cannot delete calendar events")
    }
}
