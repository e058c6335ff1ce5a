package com.dratelin.data.models.home

import com.squareup.moshi.Json

/**
 * One shortcut of a home (a teacher's, another role's) as the server sends it: its key, its place
 * and its tile size.
 */
data class HomeShortcut(
    @Json(name = "key")
    val key: String? = null,

    @Json(name = "order")
    val order: Int? = null,

    @Json(name = "width")
    val width: Int = 1,

    @Json(name = "height")
    val height: Int = 1
)
