/*
 * Requests run on the IO dispatcher inside a liveData builder. Each one emits, in order, an
 * optional Loading(true), the safeApiCall result, then Loading(false). Only a success replaces the
 * cached list that questionsCount and getQuestion read.
 */
package com.dratelin.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.listquestions.Question
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import kotlinx.coroutines.Dispatchers

/**
 * The question bank of a teacher's assignment: loads its questions and keeps them for the list.
 */
class QuestionsListViewModel(private val assignmentsRepository: AssignmentsRepository) : BaseViewModel() {

    /**
     * A failed load leaves the previous questions in place, and a success with null data empties
     * the list.
     */
    private var questions: List<Question> = emptyList()

    val questionsCount: Int
        get() = questions.size

    /**
     * position must lie in 0 until questionsCount, or the list throws IndexOutOfBoundsException.
     */
    fun getQuestion(position: Int): Question = questions[position]

    /**
     * The first load (or a retry), shown with the screen's progress.
     */
    fun getList(assignmentId: String?): LiveData<Resource<BaseWrapper<List<Question>>?>> = load(assignmentId, true)

    /**
     * A pull to refresh, which shows its own progress.
     */
    fun refreshList(assignmentId: String?): LiveData<Resource<BaseWrapper<List<Question>>?>> = load(assignmentId, false)

    private fun load(assignmentId: String?, showLoading: Boolean) = liveData(Dispatchers.IO) {
        if (showLoading) {
            emit(Resource.Loading(isLoading = true))
        }
        val resource = safeApiCall { assignmentsRepository.getQuestionsList(assignmentId) }
        if (resource is Resource.Success) {
            questions = resource.data?.data.orEmpty()
        }
        emit(resource)
        // Emitted after every load, even when showLoading was false, so observers always see
        // loading end.
        emit(Resource.Loading(isLoading = false))
    }
}
