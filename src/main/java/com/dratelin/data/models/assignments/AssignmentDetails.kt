package com.dratelin.data.models.assignments

import com.dratelin.data.models.selection.SelectableItem
import com.squareup.moshi.Json

/**
 * A teacher's assignment with the sections or the students it was published to.
 */
data class AssignmentDetails(
    @Json(name = "assignment") val assignment: Assignment? = null,
    @Json(name = "lectures") val lectures: List<SelectableItem>? = null,
    @Json(name = "students") val students: List<SelectableItem>? = null
)
