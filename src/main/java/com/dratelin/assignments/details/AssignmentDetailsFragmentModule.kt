/*
 * Provides the assignment details screen's view model, made with the assignments repository and
 * the assignment taken from the fragment's navigation arguments.
 */
package com.dratelin.assignments.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import dagger.Module
import dagger.Provides

/**
 * The details' view model, kept by its fragment, made for the assignment of its arguments.
 */
@Module
object AssignmentDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideAssignmentDetailsViewModel(
        fragment: AssignmentDetailsFragment,
        assignmentsRepository: AssignmentsRepository
    ): AssignmentDetailsViewModel {
        // requireArguments throws when the fragment has no arguments, so the fragment must be
        // opened with them.
        val args = AssignmentDetailsFragmentArgs.fromBundle(fragment.requireArguments())
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                AssignmentDetailsViewModel(assignmentsRepository, args.assignment) as T
        }
        // Scoped to the fragment: if the fragment already holds this view model, that instance is
        // returned and the factory, with the arguments just read, goes unused.
        return ViewModelProvider(fragment, factory)[AssignmentDetailsViewModel::class.java]
    }
}
