package com.dratelin.data.models.chat.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Marks a chat message property whose JSON value is the sender id, read as the side the message is
 * laid out on; ViewTypeAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ViewType
