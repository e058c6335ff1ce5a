/*
 * Moshi adapter that turns an epoch-millisecond string into a chat time label on read; writing
 * returns the label as is.
 */
package com.dratelin.data.moshi.chattime

import com.dratelin.data.toString
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date
import java.util.concurrent.TimeUnit

internal class ChatTimeAdapter {

    @FromJson
    @ChatTime
    fun fromJson(value: String?): String? {
        val date = Date(value?.toLongOrNull() ?: 0)

        // Null or non-numeric input becomes epoch 0 and gets the dated form; anything under 24
        // hours old, future times included, shows only the time of day.
        return if (System.currentTimeMillis() - date.time < TimeUnit.HOURS.toMillis(24)) {
            date.toString("hh:mm a")
        } else {
            date.toString("yyyy-MM-dd hh:mm a")
        }
    }

    @ToJson
    fun toJson(@ChatTime value: String): String {
        return value
    }
}
