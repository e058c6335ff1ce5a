package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * One school and how many of its users of a role are active.
 */
data class TopScoresSchoolGroup(
    @Json(name = "school_name")
    val schoolName: String? = null,

    @Json(name = "active_users")
    val activeUsers: Int? = null
)
