package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * How much of one kind of content the school holds.
 */
data class ContentStatistic(
    @Json(name = "type")
    val type: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "count")
    val count: Int? = null
)
