package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One message of the user's outbox list: its subject, to whom and when it was sent.
 */
@JsonClass(generateAdapter = true)
data class Outbox(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "recipients") val recipients: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "has_attachments") val hasAttachments: Boolean? = null
)

/**
 * A page of the outbox.
 */
@JsonClass(generateAdapter = true)
data class OutboxResponse(
    @Json(name = "mail") val mail: List<Outbox>? = null
)
