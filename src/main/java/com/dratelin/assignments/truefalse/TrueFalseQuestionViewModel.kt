/*
 * Sends a new true/false question as one map of request keys through the repository's
 * sendQuestion, with progress reported on a LiveData.
 */
package com.dratelin.assignments.truefalse

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.assignments.sendQuestion
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import kotlinx.coroutines.Dispatchers

/**
 * Sends a true/false question with its correct answer (1 true, 2 false).
 */
class TrueFalseQuestionViewModel(private val assignmentsRepository: AssignmentsRepository) : BaseViewModel() {

    /**
     * Emits loading on, then the send's result, then loading off, all on the IO dispatcher once
     * observed. The answer is the only number and goes out as text: an answer of 1 is sent as
     * question_true_value "1".
     */
    fun addToTrueFalseQuestion(
        questionId: String,
        questionType: String,
        title: String,
        mark: String,
        difficultyId: String,
        answer: Int
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        emit(
            assignmentsRepository.sendQuestion(
                mapOf(
                    "question_id" to questionId,
                    "question_type" to questionType,
                    "question_title" to title,
                    "question_mark" to mark,
                    "question_difficulty" to difficultyId,
                    "question_true_value" to answer.toString()
                )
            )
        )
        emit(Resource.Loading(isLoading = false))
    }
}
