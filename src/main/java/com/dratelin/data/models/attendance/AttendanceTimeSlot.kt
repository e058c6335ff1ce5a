package com.dratelin.data.models.attendance

import com.squareup.moshi.Json

/**
 * A time slot of the school day that attendance is taken for.
 */
data class AttendanceTimeSlot(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
