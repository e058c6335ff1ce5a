package com.dratelin.data.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The chat service's envelope of a user's status.
 */
@JsonClass(generateAdapter = true)
data class UserStatusWrapper<T>(
    @Json(name = "status") val status: Boolean? = null,
    @Json(name = "result") val result: T? = null
)
