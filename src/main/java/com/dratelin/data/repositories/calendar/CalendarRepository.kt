/*
 * Reads a student's or a teacher's calendar events for a time range, and saves or deletes one
 * event.
 */
package com.dratelin.data.repositories.calendar

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent

interface CalendarRepository {

    /**
     * The events between [start] and [end] ("yyyy-MM-dd HH:mm:ss") that the student is invited to.
     */
    suspend fun getStudentEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>>

    /**
     * Takes the same range strings as getStudentEvents.
     */
    suspend fun getTeacherEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>>

    /**
     * Adds [event] (or saves it again when it has an id), inviting the students of its lectures.
     */
    suspend fun saveEvent(event: AcademicCalendarEvent): NoContentBaseWrapper

    /**
     * Deletes by id alone; the id may be null.
     */
    suspend fun deleteEvent(eventId: String?): NoContentBaseWrapper
}
