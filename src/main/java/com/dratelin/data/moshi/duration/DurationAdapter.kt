/*
 * Moshi adapter that reads a millisecond count as an "m:ss" label; writing passes the string
 * through.
 */
package com.dratelin.data.moshi.duration

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

internal class DurationAdapter {

    @FromJson
    @Duration
    fun fromJson(value: String?): String {
        val milliseconds = value?.toIntOrNull() ?: 0

        // Hours are dropped: 125000 gives 2:05, and 3725000 also gives 2:05. Null or non-numeric
        // input gives 0:00.
        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / (1000 * 60) % 60

        return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)
    }

    @ToJson
    fun toJson(@Duration value: String?): String? {
        return value
    }
}
