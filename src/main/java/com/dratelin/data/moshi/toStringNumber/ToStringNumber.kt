package com.dratelin.data.moshi.toStringNumber

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property that holds a number, written in its shortest form; ToStringNumberAdapter
 * reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToStringNumber
