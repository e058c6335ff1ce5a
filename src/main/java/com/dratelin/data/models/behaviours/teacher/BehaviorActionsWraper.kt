package com.dratelin.data.models.behaviours.teacher

import com.dratelin.data.models.behaviours.Behaviour
import com.squareup.moshi.Json

/**
 * A behaviour group's behaviours and actions.
 */
data class BehaviorActionsWraper(
    @Json(name = "behaviors") val behaviors: List<Behaviour>? = null,
    @Json(name = "actions") val actions: List<BehaviorAction>? = null
)
