/*
 * Holds the list of weekly plans under the week_preprations key and turns the day dates of its
 * first and last plans into one display label.
 */
package com.dratelin.data.models.weeklyplan

import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyPlanWrapper(
        @Json(name = "week_preprations") val plans: List<WeeklyPlan>? = null
) {

    fun getMonthName(): String {
        // A null or empty list gives a null here.
        val startDate = plans?.firstOrNull()?.dayDate?.run { toDate("yyyy-MM-dd") }
        val endDate = plans?.lastOrNull()?.dayDate?.run { toDate("yyyy-MM-dd") }
        // setOf drops a duplicate, so when both ends format to the same day the label shows that
        // day alone. A null end prints as an empty side of the " - ".
        return setOf(startDate?.run { toString("dd MMM yyyy") },
                endDate?.run { toString("dd MMM yyyy") }).joinToString(" - ") { it ?: "" }
    }
}
