/*
 * Loads a teacher's events for a date range and deletes one by its list position. deleteEvent
 * marks the event as deleting, asks the server in viewModelScope, then clears the mark. Only after
 * a confirmed success does it remove the row and publish the position through eventDeleted.
 */
package com.dratelin.calendar.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dratelin.calendar.AcademicCalendarViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.calendar.CalendarRepository
import kotlinx.coroutines.launch

/**
 * The calendar of a teacher (and of the other staff roles): the events they created or that
 * invite their lectures; its creator can delete an event.
 */
class AcademicCalenderTeacherViewModel(
    private val calendarRepository: CalendarRepository,
    prefs: Prefs
) : AcademicCalendarViewModel(prefs) {

    /**
     * The position of an event once the server deleted it.
     */
    val eventDeleted: LiveData<Int>
        get() = _eventDeleted
    /**
     * This is the mutable backing field; callers only see it through the read-only eventDeleted.
     */
    private val _eventDeleted = MutableLiveData<Int>()

    override suspend fun getEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>> =
        calendarRepository.getTeacherEvents(start, end)

    override fun deleteEvent(position: Int) {
        // A position that holds no event ends the call with nothing changed.
        val event = getEvent(position) ?: return
        // The flag is set before the request and cleared after it whatever the outcome, so it
        // marks exactly the time the request is in flight.
        event.deleting = true
        // On the main thread, where the list that the rows read changes.
        viewModelScope.launch {
            val deleted = try {
                // A null or false success counts as a failure, and so does any exception; either
                // way the list is left unchanged.
                calendarRepository.deleteEvent(event.id).success == true
            } catch (e: Exception) {
                false
            }
            event.deleting = false
            if (deleted) {
                deleteItem(position)
                // Observers receive the position of the row that was just removed.
                _eventDeleted.postValue(position)
            }
        }
    }
}
