package com.dratelin.data.models.behaviours.teacher

import com.squareup.moshi.Json

/**
 * A group of behaviours of one type (positive or negative).
 */
data class BehaviorGroup(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
