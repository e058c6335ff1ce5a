package com.dratelin.data.models.behaviours.teacher

import com.squareup.moshi.Json

/**
 * An action that can be taken with a behaviour of a group.
 */
data class BehaviorAction(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
