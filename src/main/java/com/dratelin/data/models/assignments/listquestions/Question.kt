/*
 * Decodes a question-bank row from JSON and turns its difficulty and its type into display
 * resources. Difficulty arrives as a string and is matched the same way for the label and the
 * color, so the two always agree.
 */
package com.dratelin.data.models.assignments.listquestions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dratelin.data.R
import com.dratelin.data.models.assignments.QuestionType
import com.squareup.moshi.Json

/**
 * A question of a teacher's assignment as the question bank lists it: its order, text, type,
 * difficulty (0 easy, 1 medium, 2 hard) and correct answer.
 */
data class Question(
    @Json(name = "id") val id: String? = null,
    @Json(name = "order") val order: String? = null,
    @Json(name = "title") val text: String? = null,
    @Json(name = "type") val type: QuestionType? = null,
    @Json(name = "difficulty") val difficulty: String? = null,
    @Json(name = "correct_answer") val correctAnswer: String? = null
) {

    /**
     * Only "1" and "2" are matched; null, "0" or any other string, such as " 1", reads as easy.
     */
    @StringRes
    fun getQuestionDifficulty(): Int = when (difficulty) {
        "1" -> R.string.label_question_difficulty_medium
        "2" -> R.string.label_question_difficulty_hard
        else -> R.string.label_question_difficulty_easy
    }

    /**
     * Resolves the color resource through the given context, so the caller gets a ready color int.
     */
    @ColorInt
    fun getQuestionColor(context: Context): Int = ContextCompat.getColor(
        context,
        when (difficulty) {
            "1" -> R.color.color_question_difficulty_medium
            "2" -> R.color.color_question_difficulty_hard
            else -> R.color.color_question_difficulty_easy
        }
    )

    /**
     * A null type falls to the unknown label together with UNKNOWN.
     */
    @StringRes
    fun getQuestionType(): Int = when (type) {
        QuestionType.ESSAY -> R.string.label_question_type_essay
        QuestionType.FILL_BLANK -> R.string.label_question_type_fill_blank
        QuestionType.HOTSPOT -> R.string.label_question_type_hotspot
        QuestionType.MATCHING -> R.string.label_question_type_matching
        QuestionType.MULTIPLE_CHOICE -> R.string.label_question_type_multiple_choice
        QuestionType.MULTIPLE_SELECT -> R.string.label_question_type_multiple_select
        QuestionType.TRUE_FALSE -> R.string.label_question_type_true_false
        else -> R.string.label_question_type_unknown
    }
}
