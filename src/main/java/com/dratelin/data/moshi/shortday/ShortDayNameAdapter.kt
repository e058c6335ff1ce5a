/*
 * Moshi adapter between full English day names in JSON and short day names in the device locale.
 * Reading shortens, for example Monday to Mon in English, and writing turns the short name back
 * into the full English name.
 */
package com.dratelin.data.moshi.shortday

import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

internal class ShortDayNameAdapter {

    @ToJson
    fun toJson(@ShortDayName value: String?): String? {
        // The value is parsed with the default locale here, because it was produced that way by
        // fromJson.
        val locale = value?.toDate("EEE", Locale.getDefault())
        return locale.toString("EEEE", Locale.ENGLISH)
    }

    @FromJson
    @ShortDayName
    fun fromJson(value: String?): String? {
        val locale = value?.toDate("EEEE", Locale.ENGLISH)
        return locale.toString("EEE", Locale.getDefault())
    }
}
