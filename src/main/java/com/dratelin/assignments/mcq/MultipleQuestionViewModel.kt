/*
 * Packs the fields of a new multiple-choice question and its six answer slots into one map of
 * request keys. It sends that map through the repository's sendQuestion and reports progress on a
 * LiveData.
 */
package com.dratelin.assignments.mcq

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.assignments.sendQuestion
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import kotlinx.coroutines.Dispatchers

/**
 * Sends a multiple-choice question with its answers.
 */
class MultipleQuestionViewModel(private val assignmentsRepository: AssignmentsRepository) : BaseViewModel() {

    /**
     * Each call returns a new LiveData whose block runs on the IO dispatcher once observed. It
     * emits loading on, then the send's result, then loading off, so an observer sees three values
     * in that order. Every parameter goes into the map as given, empty strings included. The six
     * answers become answer_1 to answer_6 in parameter order.
     */
    fun submitAddMultipleChoiceQuestion(
        questionId: String,
        questionType: String,
        questionTitle: String,
        questionMark: String,
        questionDifficulty: String,
        questionHint: String,
        questionRandomizing: String,
        questionOptionOrdering: String,
        questionOptionV: String,
        order: String,
        questionTrueValue: String,
        answerOne: String,
        answerTwo: String,
        answerThree: String,
        answerFour: String,
        answerFive: String,
        answerSix: String
    ): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(isLoading = true))
        emit(
            assignmentsRepository.sendQuestion(
                mapOf(
                    "question_id" to questionId,
                    "question_type" to questionType,
                    "question_title" to questionTitle,
                    "question_mark" to questionMark,
                    "question_difficulty" to questionDifficulty,
                    "question_hint" to questionHint,
                    "question_randomizing" to questionRandomizing,
                    "question_option_ordering" to questionOptionOrdering,
                    "question_option_v" to questionOptionV,
                    "order" to order,
                    "question_true_value" to questionTrueValue,
                    "answer_1" to answerOne,
                    "answer_2" to answerTwo,
                    "answer_3" to answerThree,
                    "answer_4" to answerFour,
                    "answer_5" to answerFive,
                    "answer_6" to answerSix
                )
            )
        )
        emit(Resource.Loading(isLoading = false))
    }
}
