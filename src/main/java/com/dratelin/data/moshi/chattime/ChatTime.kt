package com.dratelin.data.moshi.chattime

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is a time in epoch milliseconds, shown as a chat time;
 * ChatTimeAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ChatTime
