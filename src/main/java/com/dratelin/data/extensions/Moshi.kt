/*
 * Parses JSON text into a given class with a reflection-based Moshi, answering null instead of
 * throwing on bad input.
 */
package com.dratelin.data.extensions

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

/**
 * Reads the JSON text as the given class, or null when it is not such JSON.
 */
fun <T> Moshi.Builder.fromJson(json: String, clazz: Class<T>): T? = try {
    // The factory is added to the receiver builder, and a new Moshi is built on every call.
    add(KotlinJsonAdapterFactory()).build().adapter(clazz).fromJson(json)
} catch (exception: IOException) {
    // Malformed text, such as a missing brace, lands here.
    null
} catch (exception: JsonDataException) {
    // Well-formed JSON of the wrong shape, such as a string where a number is expected, lands
    // here.
    null
}
