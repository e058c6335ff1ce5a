/*
 * Gives the fragment the view model stored for it, so the factory only builds one when none exists
 * yet.
 */
package com.dratelin.surveys

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object SurveysFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SurveysFragment, factory: SurveysViewModelFactory): SurveysViewModel {
        return ViewModelProvider(fragment, factory)[SurveysViewModel::class.java]
    }
}
