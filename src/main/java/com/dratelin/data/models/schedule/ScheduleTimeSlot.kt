package com.dratelin.data.models.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The slots of a timetable on one week day.
 */
@JsonClass(generateAdapter = true)
data class ScheduleTimeSlot(
    @Json(name = "day") val day: String? = null,
    @Json(name = "slots") val slots: List<ScheduleSlot?>? = null
)
