package com.dratelin.data.models.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One timetable of the student: its name and its time slots, day by day.
 */
@JsonClass(generateAdapter = true)
data class Schedule(
    @Json(name = "time_slot_name") val timeSlotName: String? = null,
    @Json(name = "time_slots") val timeSlots: List<ScheduleTimeSlot?>? = null
)
