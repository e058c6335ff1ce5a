/*
 * Provides the multiple-choice editor's view model through a factory that hands it the assignments
 * repository.
 */
package com.dratelin.assignments.mcq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import dagger.Module
import dagger.Provides

/**
 * The multiple-choice question editor's view model, kept by its activity.
 */
@Module
internal object MultipleQuestionModule {

    @JvmStatic
    @Provides
    fun provideViewModel(activity: MultipleQuestionActivity, assignmentsRepository: AssignmentsRepository): MultipleQuestionViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = MultipleQuestionViewModel(assignmentsRepository) as T
        })[MultipleQuestionViewModel::class.java]
}
