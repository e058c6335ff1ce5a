/*
 * Pairs each chat message kind with its numeric code. UNKNOWN has no JSON name.
 */
package com.dratelin.data.models.chat

import com.dratelin.data.moshi.enums.Json

/**
 * The kinds of chat messages, with the number the chat service sends for each.
 */
enum class MessageTypeEnum(val type: Int) {
    @Json(name = "1")
    TEXT(1),

    @Json(name = "2")
    MEDIA(2),

    @Json(name = "3")
    ADDED(3),

    @Json(name = "4")
    REMOVED(4),

    UNKNOWN(-1)
}
