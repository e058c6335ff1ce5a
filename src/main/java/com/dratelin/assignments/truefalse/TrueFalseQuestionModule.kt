/*
 * Provides the true/false editor's view model through a factory that hands it the assignments
 * repository.
 */
package com.dratelin.assignments.truefalse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import dagger.Module
import dagger.Provides

/**
 * The true/false question editor's view model, kept by its activity.
 */
@Module
object TrueFalseQuestionModule {

    @JvmStatic
    @Provides
    fun provideViewModel(activity: TrueFalseQuestionActivity, assignmentsRepository: AssignmentsRepository): TrueFalseQuestionViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = TrueFalseQuestionViewModel(assignmentsRepository) as T
        })[TrueFalseQuestionViewModel::class.java]
}
