package com.dratelin.data.moshi.trim

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is read without its leading and trailing whitespace;
 * TrimAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Trim
