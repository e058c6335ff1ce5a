/*
 * Moshi adapter for @Capitalize strings: reading upper-cases the first character in English rules,
 * and writing returns the value unchanged.
 */
package com.dratelin.data.moshi.capitalize

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

internal class CapitalizeAdapter {

    @FromJson
    @Capitalize
    fun fromJson(value: String?): String? {
        return value?.capitalize(Locale.ENGLISH)
    }

    @ToJson
    fun toJson(@Capitalize value: String?): String? {
        return value
    }
}
