package com.dratelin.data.models.assignments

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * An answer the student saved for a question before submitting.
 */
@Parcelize
data class QuestionDraft(
    @Json(name = "question_id") val questionId: String? = null,
    @Json(name = "answer") val answer: String? = null
) : Parcelable
