package com.dratelin.data.models.courses

import com.dratelin.data.models.assignments.Assignment
import com.squareup.moshi.Json

/**
 * A course's assignments: its exams and its homeworks.
 */
data class CourseAssignmentsWrapper(
    @Json(name = "exams") val exams: List<Assignment>? = null,
    @Json(name = "homeworks") val homeworks: List<Assignment>? = null
)
