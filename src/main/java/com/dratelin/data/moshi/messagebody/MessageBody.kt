package com.dratelin.data.moshi.messagebody

import com.squareup.moshi.JsonQualifier

/**
 * Marks a chat message body property, whose JSON value may be a body object, text holding a body
 * object, or the plain text of the message; MessageBodyAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class MessageBody
