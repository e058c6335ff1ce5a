package com.dratelin.data.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of a thread's messages, newest first, and the cursor of the next page (null at the end).
 */
@JsonClass(generateAdapter = true)
data class MessagesWrapper(
    @Json(name = "status") val status: Boolean? = null,
    @Json(name = "result") val result: List<Message>? = null,
    @Json(name = "page_state") val pageState: String? = null
)
