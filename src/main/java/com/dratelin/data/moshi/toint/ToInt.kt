package com.dratelin.data.moshi.toint

import com.squareup.moshi.JsonQualifier

/**
 * Marks an Int that the api may send as a number or as text; read through ToIntAdapter.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToInt
