package com.dratelin.data.models.assignments

/**
 * The question a student reached in an assignment, kept on the device so that the attempt goes
 * on from there.
 */
data class UserLastQuestion(
    val questionId: String,
    val userId: String,
    val assignmentId: String,
    val questionNumber: String
)
