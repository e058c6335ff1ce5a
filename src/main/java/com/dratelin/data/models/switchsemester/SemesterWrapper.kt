package com.dratelin.data.models.switchsemester

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The semester token after a semester switch.
 */
@JsonClass(generateAdapter = true)
data class SemesterWrapper(
    @Json(name = "token") val token: String? = null
)
