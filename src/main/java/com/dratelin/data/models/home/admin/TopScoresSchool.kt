package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * One of the school's active users of a role and how active they are.
 */
data class TopScoresSchool(
    @Json(name = "full_name")
    val fullName: String? = null,

    @Json(name = "activity")
    val activity: Int? = null
)
