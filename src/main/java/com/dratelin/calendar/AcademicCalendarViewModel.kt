package com.dratelin.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.add
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

abstract class AcademicCalendarViewModel(private val prefs: Prefs) : BaseViewModel() {

    private var eventList: MutableList<AcademicCalendarEvent?>? = null
    private var newEventList : MutableList<AcademicCalendarEvent?>? =  arrayListOf()
    private var tempEventList : MutableList<AcademicCalendarEvent?>? =  arrayListOf()
    private var mainEventList : MutableList<AcademicCalendarEvent?>? =  arrayListOf()
    private var job: CompletableJob = Job()

    /**
     * Fetch the events for the given user depending on the type of the view model.
     *
     */
     fun getUserEvents(start: String?, end: String?): LiveData<Resource<*>> {
        // Cancelling the previous job drops an in-flight request, so a slow earlier response
        // cannot overwrite the lists after a newer range was requested.
        if (job.isActive) {
            job.cancel()
        }
        job = Job()
        // The LiveData runs in a fresh scope tied only to this job, so cancelling it stops the
        // block even while an observer is attached.
        return liveData(CoroutineScope(job + Dispatchers.IO).coroutineContext) {
            emit(Resource.Loading(true))
            val resource = try {
                // The range covers whole days: start from midnight, end through the last second of
                // the end day.
                val wrapper = getEvents(start + " 00:00:00", end + " 23:59:59")
                // These messages are treated as an empty result rather than a failure, so the list
                // is cleared instead of showing an error.
                if(wrapper.success == true || wrapper.message == "No Results" || wrapper.message == "Not found" || wrapper.message == "غير موجود"){
                    Resource.Success(wrapper)
                }else {
                    Resource.Error(
                        NetworkException.Business(
                            wrapper.message,
                            wrapper.code
                        ), wrapper
                    )
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            withContext(Dispatchers.Main) {
            eventList?.clear()
            // On error the resource carries no data or a wrapper whose data may be null, leaving
            // eventList null and every list empty.
            eventList = (resource.element<BaseWrapper<*>>()
                ?.data as List<AcademicCalendarEvent?>?)
                ?.toMutableList()

            mainEventList?.clear()
            // mainEventList keeps only the distinct fetched events, without the per-day copies,
            // for lookup by id.
            eventList?.distinct()?.let { mainEventList?.addAll(it) }
            tempEventList?.clear()
            newEventList?.clear()
            if((eventList?.size ?: 0) > 0 ){
                eventList?.forEach {

                    // Copies start one day after startDate because the original event already
                    // covers its first day; e.g. a 1st-to-3rd event adds copies for the 2nd and
                    // 3rd.
                    val startDate  = it?.startDate.add(Calendar.DAY_OF_MONTH, 1) ?: ""
                    val endDate  = it?.endDate ?: ""
                    val dateList = getDates( startDate ,endDate)
                    dateList.forEach { event ->
                        newEventList?.add(it?.copy(start = event))
                    }

                }
                // The per-day copies are appended to the originals, so a multi-day event appears
                // once for each day it spans.
                eventList?.addAll(newEventList.orEmpty().distinct())
                tempEventList?.addAll(eventList ?: emptyList())
            }else{

                tempEventList?.clear()
                eventList?.clear()
                newEventList?.clear()
            }
            }



            // The lists are filled before the result is emitted, so observers reading the getters
            // on Success see the new events.
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    /**
     * Get the events that are fetched from the network.
     *
     * @return events.
     */
    fun getEvents(): List<AcademicCalendarEvent?>? {
        return tempEventList
    }

    /**
     * Get the number of the events.
     *
     * @return size of the events
     */
    fun getEventsCount(): Int {
        return tempEventList?.size ?: 0
    }

    /**
     * Get an item from the events based on its position.
     *
     * @param position Item position.
     * @return item of the events
     */
    fun getEvent(position: Int): AcademicCalendarEvent? {
        return tempEventList?.get(position)
    }

    /**
     * Get the events between the given start and end.
     *
     * @return Base wrapper of the events with its datails.
     */
    abstract suspend fun getEvents(start: String, end: String): BaseWrapper<List<AcademicCalendarEvent>>

    /**
     * Delete an item from the list.
     *
     * @param position position of the item.
     */

    fun deleteItem(position: Int) {
        // Removes from both lists so the item stays gone after updateEvents rebuilds tempEventList
        // from eventList.
        eventList?.remove(tempEventList?.get(position))
        tempEventList?.removeAt(position)
    }

    /**
     * To delete an event based on its status
     *
     * @param position position of the item.
     */
    @Throws(IllegalAccessException::class)
    public abstract fun deleteEvent(position: Int)

    /**
     * To check if the that usr had permission to edit and delete or not
     *
     * @param position position of the item.
     * @return true if has permission, false otherwise
     */
    fun isCreator(position: Int): Boolean {
        val event = getEvent(position)
        // False when the position holds a null event, because equals is called on a null
        // creatorId.
        return event?.creatorId.equals(prefs.userId)
    }

    /**
     * Set the events after inlife cycle based on calendar data
     *
     * @param selectedDay to date events based on day that selected
     */
    fun updateEvents(selectedDay: CalendarDay?) {
        var selectedDate: Date?
        if (selectedDay == null) {
            tempEventList?.clear()
            tempEventList?.addAll(eventList ?: emptyList())
        } else {
            // Here we need to filter the events to show the events of the selected day only.
            selectedDate = String.format(
                    "%04d-%02d-%02d",
                    selectedDay.year,
                    selectedDay.month,
                    selectedDay.day
                ).toDate("yyyy-MM-dd")
            // Both sides go through a yyyy-MM-dd round trip so only the calendar day is compared,
            // not the time of day.
            tempEventList?.clear()
            val startDate =  selectedDate
            // Replaces the list object, so a reference earlier returned by getEvents no longer
            // reflects changes.
            tempEventList = eventList?.filter {
               val start =   it?.start?.let { it.toString("yyyy-MM-dd") }
               val date = start?.let { it.toDate("yyyy-MM-dd") }
               val  dateEvent  =  date
                 dateEvent?.time == startDate?.time
            }?.toMutableList()

        }
    }

    private fun getDates(startDateString: String, endDateString: String): MutableList<Date>{
        val dates = mutableListOf<Date>()
        var startDate : Date? = null
        var endDate : Date? = null
        var sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

        try {
              // An unparsable string produces no dates.
              startDate = sdf.parse(startDateString)
              endDate = sdf.parse(endDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return dates
        }

        var cal1 = Calendar.getInstance()
        cal1.setTime(startDate)
        var cal2 = Calendar.getInstance()
        cal2.setTime(endDate)

        // Inclusive of the end day; if the start is after the end, no dates are produced.
        while (!cal1.after(cal2)) {
            dates.add(cal1.time)
            cal1.add(Calendar.DATE, 1)
        }
        return dates
    }

    fun hideFabButton(): Boolean? {
        return prefs.userRole == UserRole.GUARDIAN || prefs.userRole == UserRole.STUDENT
    }

    fun getEventById(id: String?): AcademicCalendarEvent? {
        // Returns the last match when several events share an id.
        return mainEventList?.findLast {
             it?.id == id
        }
    }
}
