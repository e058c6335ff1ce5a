package com.dratelin.data.models.surveys

import com.squareup.moshi.Json

/**
 * A survey open to the user: its title, what it asks about and until when it can be answered.
 */
data class Survey(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "end_date") val endDate: String? = null
)
