/*
 * The sent-message answer nests three levels: a list of OutboxMessage, each pairing an
 * OutboxMessageDetails with its OutboxRecipient list. Every field is nullable and defaults to null
 * when absent, so a reader checks each level.
 */
package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A sent message in full: the message (first of the list) and its recipients.
 */
@JsonClass(generateAdapter = true)
data class OutboxDetailsResponse(
    @Json(name = "message") val message: List<OutboxMessage>? = null
)

@JsonClass(generateAdapter = true)
data class OutboxMessage(
    @Json(name = "message_details") val messageDetails: OutboxMessageDetails? = null,
    @Json(name = "recipients") val recipients: List<OutboxRecipient>? = null
)

/**
 * Attachments are plain strings, and hasAttachments arrives as its own flag, apart from the list.
 */
@JsonClass(generateAdapter = true)
data class OutboxMessageDetails(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "has_attachments") val hasAttachments: Boolean? = null,
    @Json(name = "attachments") val attachments: List<String>? = null
)

/**
 * A recipient here is only an id and a display name.
 */
@JsonClass(generateAdapter = true)
data class OutboxRecipient(
    @Json(name = "id") val id: String? = null,
    @Json(name = "full_name") val fullName: String? = null
)
