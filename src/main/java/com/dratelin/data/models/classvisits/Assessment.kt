package com.dratelin.data.models.classvisits

import com.squareup.moshi.Json

/**
 * An assessment a class visit is given (its grade or rating).
 */
data class Assessment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
