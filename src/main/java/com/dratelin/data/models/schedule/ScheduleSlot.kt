/*
 * One lesson slot; its start and end times are kept as strings.
 */
package com.dratelin.data.models.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A lesson of the timetable; [color] is set by the app, not sent by the server.
 */
@JsonClass(generateAdapter = true)
data class ScheduleSlot(
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "start_time") val startTime: String? = null,
    @Json(name = "end_time") val endTime: String? = null
) {
    /**
     * It is transient and sits outside the constructor, so it is not serialized, it is left out of
     * equals, hashCode and copy, and it starts null.
     */
    @Transient
    var color: Int? = null
}
