package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * One of the school's sections and how many of its students are active.
 */
data class ActiveSection(
    @Json(name = "section_name")
    val sectionName: String? = null,

    @Json(name = "active_users")
    val activeUsers: Int? = null
)
