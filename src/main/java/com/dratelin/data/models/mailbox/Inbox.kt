package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One message of the user's inbox list: who sent it, its subject and when.
 */
@JsonClass(generateAdapter = true)
data class Inbox(
    @Json(name = "message_id") val messageId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "sender_id") val senderId: String? = null,
    @Json(name = "sender_name") val senderName: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "is_read") val isRead: Boolean? = null,
    @Json(name = "has_attachments") val hasAttachments: Boolean? = null
)

/**
 * A page of the inbox.
 */
@JsonClass(generateAdapter = true)
data class InboxResponse(
    @Json(name = "mail") val mail: List<Inbox>? = null
)
