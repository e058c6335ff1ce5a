/*
 * Builds the six fields of an essay question and hands them to questionRequest.
 */
package com.dratelin.assignments.create.essay

import androidx.lifecycle.LiveData
import com.dratelin.assignments.questionRequest
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.assignments.AssignmentsRepository

/**
 * Sends an essay question with its model answer.
 */
class EssayQuestionViewModel(private val assignmentsRepository: AssignmentsRepository) : BaseViewModel() {

    /**
     * Each call returns a new LiveData whose request runs once it is observed. Values go out as
     * given, empty strings included, unlike AddAssignmentPayload.toMap.
     */
    fun onSaveClicked(
        questionId: String,
        questionType: String,
        title: String,
        mark: String,
        difficultyId: String,
        answer: String
    ): LiveData<Resource<Any?>> = assignmentsRepository.questionRequest(
        mapOf(
            "question_id" to questionId,
            "question_type" to questionType,
            "question_title" to title,
            "question_mark" to mark,
            "question_difficulty" to difficultyId,
            "question_true_value" to answer
        )
    )
}
