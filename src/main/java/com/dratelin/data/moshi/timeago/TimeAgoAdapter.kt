/*
 * Turns a @TimeAgo date string into relative time text when read; when written, the string passes
 * through as it is.
 */
package com.dratelin.data.moshi.timeago

import android.text.format.DateUtils
import com.dratelin.data.toDate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.util.Calendar

internal class TimeAgoAdapter {

    @FromJson
    @TimeAgo
    fun fromJson(value: String?): String? {
        // Reads "yyyy-MM-dd HH:mm:ss" in the device time zone. Null, empty or unreadable text is
        // returned unchanged.
        val date = try {
            value.toDate()
        } catch (e: ParseException) {
            null
        }
        // A value that gives no date is passed on as it is, so "yesterday" stays "yesterday".
        if (date == null) return value

        // Produces text such as "5 minutes ago"; spans under a minute are shown at minute
        // resolution, as in TimeStampAgoAdapter.
        return DateUtils.getRelativeTimeSpanString(
            date.time,
            Calendar.getInstance().timeInMillis,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    @ToJson
    fun toJson(@TimeAgo value: String?): String? {
        return value
    }
}
