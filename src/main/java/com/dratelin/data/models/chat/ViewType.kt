package com.dratelin.data.models.chat

/**
 * Which side a chat message is laid out on; the sender id it was read from stays with it.
 */
enum class ViewType {
    LEFT,
    RIGHT;

    /**
     * Each enum constant is a singleton, so this sender id is shared app-wide.
     */
    var senderId: String? = null
}
