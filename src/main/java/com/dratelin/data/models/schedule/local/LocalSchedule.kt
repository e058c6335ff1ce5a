package com.dratelin.data.models.schedule.local

import com.dratelin.data.models.schedule.ScheduleSlot

/**
 * A timetable's slots on one day, as the schedule screen lists them.
 */
data class LocalSchedule(
    val schedule: List<ScheduleSlot?>? = null,
    val name: String? = null
)
