package com.dratelin.data.models.attachment.chuncks

import com.squareup.moshi.Json

/**
 * The parts of a chunked upload that the storage already holds.
 */
data class PartList(
    @Json(name = "parts") val parts: List<Part>? = null
)
