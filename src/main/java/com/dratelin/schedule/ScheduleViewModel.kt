package com.dratelin.schedule

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.schedule.Schedule
import com.dratelin.data.models.schedule.ScheduleSlot
import com.dratelin.data.models.schedule.local.LocalSchedule
import com.dratelin.data.models.schedule.local.LocalScheduleDay
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.schedule.ScheduleRepository
import kotlinx.coroutines.Dispatchers
import kotlin.random.Random

class ScheduleViewModel(private val scheduleRepository: ScheduleRepository) : BaseViewModel() {

    private var days: MutableList<LocalScheduleDay>? = mutableListOf()

    /**
     * Get schedule list of logged in student.
     *
     */
    @Suppress("DEPRECATION")
    fun getSchedules(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))

        // "Not found"-style messages are treated as an empty success rather than an error
        val resource = try {
            // A null success flag counts as failure here, so only an explicit true or one of the
            // listed messages yields Success.
            val wrapper = scheduleRepository.getStudentSchedule()
            if (wrapper.success != true &&
                wrapper.message != "No Results" &&
                wrapper.message != "Not found" &&
                wrapper.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }

        // Days are built only from a successful wrapper; an Error resource without data leaves
        // days unchanged.
        val schedules = resource.element<BaseWrapper<List<Schedule>>>()?.data
        if (schedules != null) {

            // Day names come from every schedule's time slots, keeping first-seen order;
            // capitalize makes "monday" and "Monday" one entry.
            val scheduleDays: List<String?>? = schedules
                .flatMap { it.timeSlots.orEmpty() }
                .map { it?.day?.capitalize() }
                .distinct()

            // Each call clears days before appending, so a second fetch replaces the first set.
            days?.clear()
            scheduleDays?.forEach { scheduleDay ->

                val scheduleList = ArrayList<LocalSchedule>(schedules.size)

                // Every schedule gets an entry for every day, with an empty slot list when it has
                // no slots that day, so positions line up across days.
                schedules.forEachIndexed { index, schedule ->

                    val timeSlots = schedule.timeSlots?.filter { timeSlot ->
                        timeSlot?.day?.equals(scheduleDay, ignoreCase = true) == true
                    }?.flatMap {
                        it?.slots.orEmpty()
                    }

                    // Each slot gets a fresh random colour on every fetch; MAX_RGB is exclusive,
                    // so channels range 0 to 254.
                    timeSlots?.forEach { slot ->
                        val red = Random.nextInt(MAX_RGB)
                        val green = Random.nextInt(MAX_RGB)
                        val blue = Random.nextInt(MAX_RGB)
                        slot?.color = Color.rgb(red, green, blue)
                    }

                    // Adding at index equals appending, because exactly one element is added per
                    // schedule in order.
                    scheduleList.add(
                        index = index,
                        element = LocalSchedule(
                            schedule = timeSlots,
                            name = schedule.timeSlotName
                        )
                    )
                }

                days?.add(
                    LocalScheduleDay(
                        data = scheduleList,
                        name = scheduleDay
                    )
                )
            }
        }

        // The result is emitted only after days is filled, so observers reading counts on Success
        // see the new data.
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Get days count.
     *
     * @return days count.
     */
    fun getDaysCount(): Int {
        // Zero before any successful fetch, since days starts empty.
        return days?.size ?: 0
    }

    /**
     * Get day by position.
     *
     * @param position the position of the day.
     * @return day at specified position.
     */
    fun getDay(position: Int): String? {
        // Throws IndexOutOfBoundsException for a position outside 0 until getDaysCount().
        return days?.get(position)?.name
    }

    /**
     * Get schedule count by day position.
     *
     * @param dayPosition the day position.
     * @return schedule count.
     */
    fun getScheduleCountBy(dayPosition: Int): Int {
        return days?.get(dayPosition)?.data?.size ?: 0
    }

    /**
     * Get schedule by day and schedule position.
     *
     * @param dayPosition the day position.
     * @param position the schedule position.
     * @return schedule at specified position.
     */
    fun getScheduleBy(dayPosition: Int, position: Int): LocalSchedule? {
        return days?.get(dayPosition)?.data?.get(position)
    }

    /**
     * Get slot count by day and schedule position.
     *
     * @param dayPosition the day position.
     * @param schedulePosition the schedule position.
     * @return slot count.
     */
    fun getSlotCountBy(dayPosition: Int, schedulePosition: Int): Int {
        return days?.get(dayPosition)?.data?.get(schedulePosition)?.schedule?.size ?: 0
    }

    /**
     * Get slot by day, schedule and slot position.
     *
     * @param dayPosition the day position.
     * @param schedulePosition the schedule position.
     * @param position the slot position.
     * @return slot at specified position.
     */
    fun getSlotBy(dayPosition: Int, schedulePosition: Int, position: Int): ScheduleSlot? {
        return days?.get(dayPosition)?.data?.get(schedulePosition)?.schedule?.get(position)
    }

    private companion object {

        @Deprecated("Use Color.rgb(r,g,b) instead.")
        private const val MAX_RGB = 255
    }
}
