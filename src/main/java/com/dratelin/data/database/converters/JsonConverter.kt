/*
 * Provides one shared reflection-based Moshi and a helper that builds adapters for plain or
 * generic types.
 */
package com.dratelin.data.database.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The Moshi that the converters below store their columns with, as JSON text.
 */
internal val converterMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * With no arguments, type is used as it is; Map with String, String gives Map<String, String>. T
 * is not checked against type, so the two must match.
 */
internal fun <T> jsonAdapter(type: Type, vararg arguments: Type): JsonAdapter<T> =
    converterMoshi.adapter(if (arguments.isEmpty()) type else Types.newParameterizedType(type, *arguments))
