package com.dratelin.data.models.assignments

import com.squareup.moshi.Json

/**
 * A page of the assignments list and the courses it can be filtered by.
 */
data class AssignmentsResponse(
    @Json(name = "assignments") val assignment: List<Assignment>? = null,
    @Json(name = "courses") val courses: List<AssignmentCourse>? = null
)
