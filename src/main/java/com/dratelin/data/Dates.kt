/*
 * Extension helpers that format and parse dates with SimpleDateFormat in the English locale by
 * default, shift a date string by a Calendar field, and merge one Date's time of day or calendar
 * date into another. add round-trips a string through toDate and toString with the same pattern,
 * so the output keeps the input's format.
 */
package com.dratelin.data

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date?.toString(pattern: String, locale: Locale = Locale.ENGLISH): String? {
    return this?.let { SimpleDateFormat(pattern, locale).format(it) }
}

fun String?.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss", locale: Locale = Locale.ENGLISH): Date? {
    // Null or empty text gives null, but text that doesn't match the pattern makes parse throw
    // ParseException.
    return if (this.isNullOrEmpty()) {
        null
    } else SimpleDateFormat(pattern, locale).parse(this)
}

fun String?.add(
    where: Int,
    value: Int,
    format: String = "yyyy-MM-dd"
): String? {
    var addedDate: String? = this
    val date = toDate(format)
    if (date != null) {
        Calendar.getInstance().let { calendar ->
            calendar.time = date
            // where is a Calendar field constant, and add carries into larger fields, so adding 1
            // to DAY_OF_MONTH on a month's last day gives the next month's first day.
            calendar.add(where, value)
            addedDate = calendar.time.toString(format)
        }
    }
    return addedDate
}

/**
 * Builds a new Date in the default time zone with the receiver's date and the hour, minute, second
 * and millisecond of time.
 */
fun Date.addTime(time: Date?): Date? {
    if (time == null) return null
    Calendar.getInstance().also {
        it.time = time
    }.let { calendar ->
        Calendar.getInstance().also {
            it.time = this
        }.apply {
            set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
            set(Calendar.SECOND, calendar.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND))
        }.let {
            return it.time
        }
    }
}

/**
 * Takes the year, month and day from date and keeps the receiver's time of day.
 */
fun Date.addDate(date: Date?): Date? {
    if (date == null) return null
    Calendar.getInstance().also {
        it.time = date
    }.let { calendar ->
        Calendar.getInstance().also {
            it.time = this
        }.apply {
            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        }.let {
            return it.time
        }
    }
}
