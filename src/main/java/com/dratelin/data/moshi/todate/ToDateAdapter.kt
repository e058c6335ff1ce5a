/*
 * Parses @ToDate text into a Date with the first of three patterns that reads it, and writes Dates
 * back in the date-and-time pattern.
 */
package com.dratelin.data.moshi.todate

import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.util.Date

internal class ToDateAdapter {

    @FromJson
    @ToDate
    fun fromJson(value: String?): Date? {
        // The patterns are tried from the longest, since SimpleDateFormat ignores text after the
        // end of a shorter pattern: "2024-05-01 13:30:00" must not be read as a date alone.
        // Empty or unreadable text gives null instead of failing the whole response.
        return DATE_PATTERNS.firstNotNullOfOrNull { pattern ->
            try {
                value.toDate(pattern)
            } catch (e: ParseException) {
                // A failed pattern only moves the search on to the next one.
                null
            }
        }
    }

    @ToJson
    fun toJson(@ToDate value: Date?): String? {
        // Written back in the full date and time form, which fromJson reads first.
        return value.toString(DATE_TIME_PATTERN)
    }

    companion object {
        private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        /**
         * Order matters: "2024-05-01T13:30:00" fails the first pattern at the "T" and is read by
         * the second, while "2024-05-01" is read only by the third.
         */
        private val DATE_PATTERNS = listOf(DATE_TIME_PATTERN, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
