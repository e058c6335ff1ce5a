package com.dratelin.data.models.assignments

import com.dratelin.data.models.filter.Filterable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A course the assignments list can be filtered by.
 */
@Parcelize
data class AssignmentCourse(
    @Json(name = "course_id") override val filterId: String? = null,
    @Json(name = "course_title") override val title: String? = null,
    override var selected: Boolean = false
) : Filterable
