/*
 * Names a student's standing with an assignment; each constant is tagged with its wire string
 * except UNKNOWN, which has none.
 */
package com.dratelin.data.models.assignments

import com.dratelin.data.moshi.enums.Json

/**
 * Where a student stands with an assignment.
 */
enum class AssignmentStatus {
    @Json(name = "launch")
    LAUNCH,

    @Json(name = "missed")
    MISSED,

    @Json(name = "not_attempted")
    NOT_ATTEMPTED,

    @Json(name = "submission_grade")
    SUBMISSION_GRADE,

    UNKNOWN
}
