package com.dratelin.data.models.assignments

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A question of an assignment as the student solves it: its kind, text, mark and choices, the
 * responses shown after a right or a wrong answer and its hint. The correct answer is sent only
 * where the assignment lets the student see it. A hotspot question has an image and the correct
 * area on it; the student's draft and current answer are kept with the question.
 */
@Parcelize
data class Question(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: QuestionType = QuestionType.UNKNOWN,
    @Json(name = "text") val text: String? = null,
    @Json(name = "mark") val mark: String? = null,
    @Json(name = "choices") val choices: List<String>? = null,
    @Json(name = "correct_answer") val correctAnswer: String? = null,
    @Json(name = "correct_answer_response") val correctAnswerResponse: String? = null,
    @Json(name = "wrong_answer_response") val wrongAnswerResponse: String? = null,
    @Json(name = "hint") val questionHint: String? = null,
    @com.dratelin.data.moshi.subquestions.SubQuestions
    @Json(name = "sub_questions") val subQuestions: SubQuestions? = null,
    @Json(name = "attachment_url") val attachmentUrl: String? = null,
    @Json(name = "position") val position: List<Double>? = null,
    @Json(name = "show_answer") val showAnswer: Boolean? = null,
    var draftAnswer: String? = null,
    var studentAnswer: String? = null
) : Parcelable {

    /**
     * The choices numbered from 1, which the choice questions select.
     */
    @IgnoredOnParcel
    val selectableChoices: List<SelectableChoice>? =
        choices?.mapIndexed { index, text -> SelectableChoice(index + 1, text) }

    /**
     * Whether the correct answer is shown (the student may no longer answer).
     */
    fun canShowAnswerState(): Boolean = showAnswer == true
}
