/*
 * Strips surrounding whitespace from @Trim strings when read, so " a " reads as "a"; writing
 * passes the value through.
 */
package com.dratelin.data.moshi.trim

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class TrimAdapter {

    @FromJson
    @Trim
    fun fromJson(value: String?): String? {
        // Leading and trailing whitespace, including line breaks, is dropped; null stays null.
        return value?.trim()
    }

    @ToJson
    fun toJson(@Trim value: String?): String? {
        return value
    }
}
