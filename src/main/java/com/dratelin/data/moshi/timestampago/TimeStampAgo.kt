package com.dratelin.data.moshi.timestampago

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is a time in epoch milliseconds, shown as relative time;
 * TimeStampAgoAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class TimeStampAgo
