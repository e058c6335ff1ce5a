/*
 * Moshi adapter that reads a numeric string as a rating with at most one decimal; writing returns
 * the string unchanged.
 */
package com.dratelin.data.moshi.rate

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class RateAdapter {

    @FromJson
    @Rate
    fun fromJson(value: String?): String {
        // English symbols force a dot separator. "4.0" becomes "4", "4.25" becomes "4.2", and null
        // gives "0".
        val formatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))

        return formatter.format(value?.toDoubleOrNull() ?: 0.0) ?: "0"
    }

    @ToJson
    fun toJson(@Rate value: String?): String? {
        return value
    }
}
