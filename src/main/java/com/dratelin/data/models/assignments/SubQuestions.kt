package com.dratelin.data.models.assignments

import com.google.gson.annotations.SerializedName

/**
 * The parts of a matching or fill-in-the-blank question: its sub questions and the choices
 * offered for them.
 */
data class SubQuestions(
    val questions: List<SubQuestion>? = null,
    val choices: List<String>? = null,
    @SerializedName("all_questions")
    val allQuestions: List<SubQuestion>? = null
)

/**
 * One sub question of a matching or fill-in-the-blank question.
 */
data class SubQuestion(
    val id: String? = null,
    val text: String? = null
)
