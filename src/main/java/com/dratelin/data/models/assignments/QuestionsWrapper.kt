package com.dratelin.data.models.assignments

import com.squareup.moshi.Json

/**
 * An assignment's questions as the student solves them, with the settings of the attempt.
 */
data class QuestionsWrapper(
    @Json(name = "questions") val assignmentQuestions: List<Question>? = null,
    @Json(name = "settings") val assignmentSettings: AssignmentSettings? = null
)
