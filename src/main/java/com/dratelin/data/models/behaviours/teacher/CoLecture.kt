package com.dratelin.data.models.behaviours.teacher

import com.squareup.moshi.Json

/**
 * A lecture (a course's class in one section) of the teacher.
 */
data class CoLecture(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
