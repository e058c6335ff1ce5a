package com.dratelin.data.models.assignments

import com.dratelin.data.models.selection.SelectableItem
import com.squareup.moshi.Json

/**
 * The sections and the students of a course that an assignment can be published to.
 */
data class PublishUser(
    @Json(name = "lectures") val lectures: List<SelectableItem>? = null,
    @Json(name = "students") val students: List<SelectableItem>? = null
)
