package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message the user moved to the trash, received or sent (the sender is then the user).
 */
@JsonClass(generateAdapter = true)
data class Trash(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "sender_id") val senderId: String? = null,
    @Json(name = "sender_name") val senderName: String? = null,
    @Json(name = "created") val created: String? = null
)

/**
 * A page of the trash.
 */
@JsonClass(generateAdapter = true)
data class TrashResponse(
    @Json(name = "mail") val mail: List<Trash>? = null
)
