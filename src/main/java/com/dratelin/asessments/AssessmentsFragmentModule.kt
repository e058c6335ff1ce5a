/*
 * Provides the assessments view model from a ViewModelProvider tied to the fragment, so the
 * injected factory runs only when none is stored yet.
 */
package com.dratelin.asessments

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object AssessmentsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AssessmentsFragment, factory: AssessmentsViewModelFactory): AssessmentsViewModel {
        return ViewModelProvider(fragment, factory)[AssessmentsViewModel::class.java]
    }
}
