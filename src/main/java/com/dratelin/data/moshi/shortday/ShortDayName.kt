package com.dratelin.data.moshi.shortday

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose JSON value is a full English day name, shown as its short form;
 * ShortDayNameAdapter reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ShortDayName
