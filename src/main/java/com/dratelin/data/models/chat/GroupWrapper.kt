package com.dratelin.data.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The chat service's answer to creating a group: the new group's thread id.
 */
@JsonClass(generateAdapter = true)
data class GroupWrapper(
    @Json(name = "status") val status: Boolean? = null,
    @Json(name = "thread_id") val threadId: String? = null,
    @Json(name = "message") val message: String? = null
)
