package com.dratelin.calendar.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.calendar.CalendarRepository
import com.dratelin.data.repositories.lectures.LecturesRepository
import com.dratelin.data.toDate
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * Adding a calendar event (or saving [event] again when the screen edits one): its title, time,
 * description and the lectures whose students it invites.
 */
class AddEventViewModel(
    private val calendarRepository: CalendarRepository,
    private val lecturesRepository: LecturesRepository,
    private val event: AcademicCalendarEvent?
) : BaseViewModel() {

    /**
     * The teacher's lectures, once loaded, to pick the invitees from.
     */
    var lectures: Array<Selectable>? = null
        private set

    private var selectedLectures: Array<Selectable>? = null

    fun getLectures(): LiveData<Resource<ArrayList<Selectable>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource: Resource<ArrayList<Selectable>> = try {
            val wrapper = lecturesRepository.getTeacherLectures()
            if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code))
            } else {
                Resource.Success(ArrayList<Selectable>(wrapper.data.orEmpty()))
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        resource.element()?.let { lectures = it.toTypedArray() }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun setSelectedLectures(lectures: Array<Selectable>?) {
        selectedLectures = lectures
    }

    /**
     * Dates come as "yyyy-MM-dd" and times as "HH:mm a"; an all-day event ("1") runs from the
     * start of its first day to the end of its last.
     */
    fun onSaveClicked(
        title: String?,
        startDate: String?,
        startTime: String?,
        endDate: String?,
        endTime: String?,
        description: String?,
        allDay: String,
        toAll: String?
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val isAllDay = allDay == ALL_DAY
        val resource: Resource<Any> = try {
            val saved = AcademicCalendarEvent(
                id = event?.id,
                title = title?.trim(),
                description = description,
                start = dateTime(startDate, if (isAllDay) "00:00" else startTime),
                end = dateTime(endDate, if (isAllDay) "23:59" else endTime),
                isAllDay = isAllDay,
                lecturesIds = selectedLectures?.mapNotNull { it.id } ?: event?.lecturesIds,
                toAll = toAll
            )
            val wrapper = calendarRepository.saveEvent(saved)
            if (wrapper.success == true) {
                Resource.Success(wrapper)
            } else {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * The time picker writes a 24-hour clock with its marker ("13:15 PM"), an edited event shows
     * its 12-hour time ("01:15 PM"): a PM hour under 12 and 12 AM are turned to the 24-hour clock.
     */
    private fun dateTime(date: String?, time: String?): Date? {
        val clock = (time ?: return null).substringBefore(' ')
        val hour = clock.substringBefore(':').toIntOrNull() ?: return null
        val hourOfDay = when {
            time.endsWith("PM") && hour < 12 -> hour + 12
            time.endsWith("AM") && hour == 12 -> 0
            else -> hour
        }
        return "$date $hourOfDay:${clock.substringAfter(':')}".toDate("yyyy-MM-dd H:mm")
    }

    private companion object {
        const val ALL_DAY = "1"
    }
}
