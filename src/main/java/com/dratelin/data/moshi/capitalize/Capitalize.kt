package com.dratelin.data.moshi.capitalize

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property read with its first letter in upper case; CapitalizeAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Capitalize
