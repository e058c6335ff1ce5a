/*
 * Rewrites numeric strings in their shortest form when read; values are written back as they are.
 */
package com.dratelin.data.moshi.toStringNumber

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ToStringNumberAdapter {

    /**
     * Spaces are trimmed only for the parse: " 7 " gives "7", but text that is not a number keeps
     * its spaces.
     */
    @FromJson
    @ToStringNumber
    fun fromJson(value: String?): String? {
        // Numbers and numeric text come out in their shortest plain form: 5, "5.0" and "5.00"
        // give "5", 2.50 gives "2.5" and 1e3 gives "1000". Text that is not a number is kept as it
        // is.
        return value?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value
    }

    @ToJson
    fun toJson(@ToStringNumber value: String?): String? {
        return value
    }
}
