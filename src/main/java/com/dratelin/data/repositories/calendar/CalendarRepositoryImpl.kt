/*
 * Maps calendar calls onto RemoteCalendarDao using string maps. Reads send the range under the
 * shared START and END keys. saveEvent builds the full field map once and chooses add or edit by
 * whether the event has an id.
 */
package com.dratelin.data.repositories.calendar

import com.dratelin.data.daos.calendar.RemoteCalendarDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.toString

class CalendarRepositoryImpl(
    private val remoteCalendarDao: RemoteCalendarDao
) : CalendarRepository {

    override suspend fun getStudentEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>> =
        remoteCalendarDao.getStudentEvents(mapOf(START to start, END to end))

    override suspend fun getTeacherEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>> =
        remoteCalendarDao.getTeacherEvents(mapOf(START to start, END to end))

    override suspend fun saveEvent(event: AcademicCalendarEvent): NoContentBaseWrapper {
        // Nulls become "". For example, lecturesIds ["4", "9"] joins to "4,9". all_day is "1" only
        // for an explicit true. start and end are formatted with DATE_TIME_PATTERN by the imported
        // toString extension.
        val fields = mutableMapOf(
            "title" to event.title.orEmpty(),
            "description" to event.description.orEmpty(),
            START to event.start.toString(DATE_TIME_PATTERN).orEmpty(),
            END to event.end.toString(DATE_TIME_PATTERN).orEmpty(),
            "all_day" to if (event.isAllDay == true) "1" else "0",
            "lectures_ids" to event.lecturesIds.orEmpty().joinToString(","),
            "to_all" to event.toAll.orEmpty()
        )
        val id = event.id
        return if (id == null) {
            remoteCalendarDao.addEvent(fields)
        } else {
            // An existing event is edited, so its id is added under event_id before the call.
            fields["event_id"] = id
            remoteCalendarDao.editEvent(fields)
        }
    }

    override suspend fun deleteEvent(eventId: String?): NoContentBaseWrapper =
        remoteCalendarDao.deleteEvent(mapOf("event_id" to eventId.orEmpty()))

    private companion object {
        const val START = "start"
        const val END = "end"
        const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
