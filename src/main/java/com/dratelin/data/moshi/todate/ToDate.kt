package com.dratelin.data.moshi.todate

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Date property whose JSON value is date text such as "2024-05-01 13:30:00"; ToDateAdapter
 * reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToDate
