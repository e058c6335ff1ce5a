package com.dratelin.data.models.discussions

import com.squareup.moshi.Json

/**
 * A discussion room's settings and members, as its editor and its teacher read them.
 */
data class RoomDetails(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "instructions") val instructions: String? = null,
    @Json(name = "hide_comments") val hideComments: Boolean? = null,
    @Json(name = "closed") val closed: Boolean? = null,
    @Json(name = "approved") val approved: Boolean? = null,
    @Json(name = "students") val selectedStudents: List<Student?>? = null
)
