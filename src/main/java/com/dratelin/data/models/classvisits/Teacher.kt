package com.dratelin.data.models.classvisits

import com.squareup.moshi.Json

/**
 * A teacher of the school whose class a supervisor can visit.
 */
data class Teacher(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null
)
