package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message saved as a draft: compose opens it again with its subject and body.
 */
@JsonClass(generateAdapter = true)
data class Draft(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "created") val created: String? = null
)

/**
 * A page of the drafts.
 */
@JsonClass(generateAdapter = true)
data class DraftResponse(
    @Json(name = "mail") val mail: List<Draft>? = null
)
