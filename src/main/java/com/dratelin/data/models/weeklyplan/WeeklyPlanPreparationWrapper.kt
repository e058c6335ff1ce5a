/*
 * Wraps one required preparation under the PreparationsStudentsView key; unlike the inner fields,
 * it has no default.
 */
package com.dratelin.data.models.weeklyplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyPlanPreparationWrapper(
        @Json(name = "PreparationsStudentsView") val preparation: WeeklyPlanPreparation
)
