package com.dratelin.data.moshi.duration

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is a length in milliseconds, shown as "m:ss";
 * DurationAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Duration
