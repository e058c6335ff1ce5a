package com.dratelin.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The semester the user is currently in, as sent with the user info.
 */
@JsonClass(generateAdapter = true)
data class CurrentSemester(
    @param:Json(name = "semester_id")
    val semesterId: String? = null
)
