/*
 * Builds the solve screen's view model from the injected repository and navigation arguments,
 * handing it the assignment the screen was opened with.
 */
package com.dratelin.assignments.solve

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import javax.inject.Inject

/**
 * Makes the solve screen's view model for the assignment of the screen's arguments.
 */
class SolveAssignmentViewModelFactory @Inject constructor(
    private val assignmentsRepository: AssignmentsRepository,
    private val args: SolveAssignmentFragmentArgs
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds a SolveAssignmentViewModel, so the cast holds only when
     * that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        SolveAssignmentViewModel(assignmentsRepository, args.assignment) as T
}
