/*
 * Holds the shared repositories and prefs and makes ViewModelProvider factories on request; each
 * factory chooses the view model by the requested class and passes it only the dependencies it
 * needs.
 */
package com.dratelin.assignments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.assignments.add.AddAssignmentViewModel
import com.dratelin.assignments.create.essay.EssayQuestionViewModel
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.teacher.QuestionsListViewModel
import javax.inject.Inject

/**
 * Makes the assignments screens' view models (the question bank's and the essay editor's too); the
 * list's takes its fragment's arguments.
 */
class AssignmentsViewModelFactory @Inject constructor(
    private val assignmentsRepository: AssignmentsRepository,
    private val coursesRepository: CoursesRepository,
    private val prefs: Prefs
) {

    /**
     * Each call makes a new factory that captures the arguments, so the list view model gets those
     * of the fragment that asked for it.
     */
    fun of(arguments: AssignmentsFragmentArgs? = null): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
            AddAssignmentViewModel::class.java -> AddAssignmentViewModel(coursesRepository, assignmentsRepository)
            QuestionsListViewModel::class.java -> QuestionsListViewModel(assignmentsRepository)
            EssayQuestionViewModel::class.java -> EssayQuestionViewModel(assignmentsRepository)
            else -> AssignmentsViewModel(assignmentsRepository, prefs, arguments ?: AssignmentsFragmentArgs())
        } as T
    }
}
