package com.dratelin.data.models.weeklyplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One day of the weekly plan with the preparations published for it.
 */
@JsonClass(generateAdapter = true)
data class WeeklyPlan(
    @Json(name = "day_date") val dayDate: String? = null,
    @Json(name = "week_day") val weekDay: String? = null,
    @Json(name = "preparations") val preparations: List<WeeklyPlanPreparationWrapper>? = null
)
