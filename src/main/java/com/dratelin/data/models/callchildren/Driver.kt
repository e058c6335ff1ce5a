package com.dratelin.data.models.callchildren

import com.squareup.moshi.Json

/**
 * A personal driver of the signed-in guardian's children.
 */
data class Driver(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null
)
