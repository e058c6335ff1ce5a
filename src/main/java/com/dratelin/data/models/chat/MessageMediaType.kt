/*
 * Maps attachment kinds to case-insensitive extension patterns. OTHERS and UNKNOWN have no
 * pattern.
 */
package com.dratelin.data.models.chat

/**
 * The kind of a chat message's attached file, told by its file extension.
 */
enum class MessageMediaType(val pattern: Regex?) {
    IMAGE(Regex("(?i)jpe?g|png|gif|webp|bmp")),
    VIDEO(Regex("(?i)mp4|3gp|mkv|webm|mov")),
    AUDIO(Regex("(?i)mp3|m4a|aac|wav|ogg|amr")),
    DOCUMENT(Regex("(?i)pdf|docx?|xlsx?|pptx?|txt")),
    OTHERS(null),
    UNKNOWN(null)
}
