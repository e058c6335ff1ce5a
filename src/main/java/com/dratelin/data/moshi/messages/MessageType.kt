package com.dratelin.data.moshi.messages

import com.squareup.moshi.JsonQualifier

/**
 * Marks a chat message type property, whose JSON value is the type number; MessageTypeAdapter
 * reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class MessageType
