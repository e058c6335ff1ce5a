package com.dratelin.data.moshi.timeago

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is a "yyyy-MM-dd HH:mm:ss" date, shown as relative time
 * such as "5 minutes ago"; TimeAgoAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class TimeAgo
