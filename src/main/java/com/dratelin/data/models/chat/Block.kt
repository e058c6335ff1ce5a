package com.dratelin.data.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The block state between the signed-in user and another user.
 */
@JsonClass(generateAdapter = true)
data class Block(
    @Json(name = "is_blocked") val isBlocked: Boolean? = null,
    @Json(name = "is_block_me") val isBlockMe: Boolean? = null
)
