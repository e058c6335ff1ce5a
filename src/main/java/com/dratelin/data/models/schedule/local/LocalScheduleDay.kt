package com.dratelin.data.models.schedule.local

/**
 * One week day of the schedule screen with every timetable's slots on it.
 */
data class LocalScheduleDay(
    val data: List<LocalSchedule>? = null,
    val name: String? = null
)
