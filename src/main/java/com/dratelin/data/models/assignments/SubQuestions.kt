package com.dratelin.data.models.assignments

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The parts of a matching or fill-in-the-blank question: its sub questions and the choices
 * offered for them.
 */
@Parcelize
data class SubQuestions(
    val questions: List<SubQuestion>? = null,
    val choices: List<String>? = null,
    @SerializedName("all_questions")
    val allQuestions: List<SubQuestion>? = null,
    @SerializedName("question_ids")
    val questionIds: List<SubQuestion>? = null
) : Parcelable

/**
 * One sub question of a matching or fill-in-the-blank question, with the student's draft and
 * current answer.
 */
@Parcelize
data class SubQuestion(
    val id: String? = null,
    val text: String? = null,
    var draftAnswer: String? = null,
    var studentAnswer: String? = null
) : Parcelable
