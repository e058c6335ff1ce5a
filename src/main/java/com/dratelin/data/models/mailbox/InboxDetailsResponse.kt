package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A received message in full: its sender, subject, body and attachments.
 */
@JsonClass(generateAdapter = true)
data class InboxDetailsResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "sender_id") val senderId: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "family_name") val familyName: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "has_attachments") val hasAttachments: Boolean? = null,
    @Json(name = "attachments") val attachments: List<String>? = null
)
