/*
 * Receives the repository by injection and gives every create call a new assessments view model,
 * whatever class is asked for, under an unchecked cast.
 */
package com.dratelin.asessments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.assessments.AssessmentsRepository
import javax.inject.Inject

class AssessmentsViewModelFactory @Inject constructor(
    private val assessmentsRepository: AssessmentsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AssessmentsViewModel(assessmentsRepository) as T
    }
}
