package com.dratelin.data.models.support

import com.squareup.moshi.Json

/**
 * One choice of a ticket's type, module, priority or status, or a school a ticket can be about.
 */
data class SupportOption(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
