package com.dratelin.data.models.switchsemester

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A semester of the user's school.
 */
@JsonClass(generateAdapter = true)
data class Semester(
    @Json(name = "id") val semesterId: String? = null,
    @Json(name = "name") val name: String? = null
)
