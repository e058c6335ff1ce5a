/*
 * Gives each question page a way to save the student's answer as a draft through the repository
 * and to observe the single result.
 */
package com.dratelin.assignments.solve.types

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.assignments.AssignmentsRepository

/**
 * The view model of a question type's page: saves the student's answer as a draft.
 */
class BaseQuestionTypeViewModel(
    private val assignmentsRepository: AssignmentsRepository
) : BaseViewModel() {

    /**
     * Sends the answer's fields (those with a value) as a draft; the result comes once.
     */
    fun saveAsDraft(fields: Map<String, Any?>?): LiveData<Resource<*>> = liveData {
        // A null map is sent as an empty one; the repository call runs inside safeStatusCall, and
        // each call returns a new LiveData.
        emit(safeStatusCall { assignmentsRepository.saveAsDraft(fields.orEmpty().removeNull()) })
    }
}
