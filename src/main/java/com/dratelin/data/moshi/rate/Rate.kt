package com.dratelin.data.moshi.rate

import com.squareup.moshi.JsonQualifier

/**
 * Marks a rating read and written through [RateAdapter] (one decimal at most, e.g. "4.3").
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Rate
