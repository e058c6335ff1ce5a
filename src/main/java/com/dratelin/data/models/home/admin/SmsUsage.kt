package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * One part of the school's SMS usage (the remaining or the consumed messages) and its count.
 */
data class SmsUsage(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "value")
    val value: Int = 0
)
