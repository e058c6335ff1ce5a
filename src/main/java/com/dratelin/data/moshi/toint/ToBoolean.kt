package com.dratelin.data.moshi.toint

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Boolean property whose JSON value may come as a boolean, as 1/0 or as "true"/"false"
 * text; ToBooleanAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToBoolean
