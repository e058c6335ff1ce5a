package com.dratelin.data.models.vcr.lecturetimeslotpreparation

import com.squareup.moshi.Json

/**
 * A lecture with the time slots and preparations a classroom of it can take.
 */
data class LectureTimeslotPreparation(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "timeslots")
    val timeslots: List<Timeslot>? = null,

    @Json(name = "preparations")
    val preparations: List<Preparation>? = null
)
