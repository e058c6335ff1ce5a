package com.dratelin.data.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A row of the chat list: a user (or a group) the signed-in user can talk with, its thread when
 * one exists, and the thread's last message.
 */
@JsonClass(generateAdapter = true)
data class Thread(
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "thread_id") val threadId: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "photo_filename") val photoFilename: String? = null,
    @Json(name = "group") val group: Boolean? = null,
    @Json(name = "unread") val unread: String? = null,
    @Json(name = "last_message") val lastMessage: Message? = null
)
