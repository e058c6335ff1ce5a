/*
 * Lets Dagger supply the essay question editor's view model, built through the shared assignments
 * factory.
 */
package com.dratelin.assignments.create.essay

import androidx.lifecycle.ViewModelProvider
import com.dratelin.assignments.AssignmentsViewModelFactory
import dagger.Module
import dagger.Provides

/**
 * The essay question editor's view model, kept by its activity.
 */
@Module
object EssayQuestionModule {

    /**
     * The view model is held by the activity's ViewModelStore, so injections into the same
     * activity share one instance across configuration changes.
     */
    @JvmStatic
    @Provides
    fun provideViewModel(activity: EssayQuestionActivity, factory: AssignmentsViewModelFactory): EssayQuestionViewModel =
        ViewModelProvider(activity, factory.of())[EssayQuestionViewModel::class.java]
}
