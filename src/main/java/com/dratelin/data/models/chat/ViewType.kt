package com.dratelin.data.models.chat

/**
 * Which side a chat message is laid out on; the sender id it was read from stays with it. [LEFT]
 * and [RIGHT] give a new value each time, so each message keeps its own sender id; two values are
 * equal when they are on the same side.
 */
@ConsistentCopyVisibility
data class ViewType private constructor(private val right: Boolean) {

    var senderId: String? = null

    companion object {
        val LEFT: ViewType get() = ViewType(false)
        val RIGHT: ViewType get() = ViewType(true)
    }
}
