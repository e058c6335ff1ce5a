/*
 * Moshi adapter that reads an epoch-millisecond string as a relative phrase such as "5 minutes
 * ago"; writing passes the text through unchanged.
 */
package com.dratelin.data.moshi.timestampago

import android.text.format.DateUtils
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Calendar
import java.util.Date

internal class TimeStampAgoAdapter {

    @FromJson
    @TimeStampAgo
    fun fromJson(value: String?): String {
        // Null or non-numeric input falls back to epoch 0.
        val ms = value?.toLongOrNull() ?: 0
        val date = Date(ms)

        // The time is measured against the current clock at parse time, rounded to whole minutes,
        // so the text does not change later on.
        return DateUtils.getRelativeTimeSpanString(
            date.time,
            Calendar.getInstance().timeInMillis,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    @ToJson
    fun toJson(@TimeStampAgo value: String): String {
        return value
    }
}
