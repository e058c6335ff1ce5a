/*
 * Returns the details view model from a ViewModelProvider scoped to the fragment, so the same
 * instance is reused while the fragment's store lives.
 */
package com.dratelin.courses.details

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object CourseDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: CourseDetailsFragment, factory: CourseDetailsViewModelFactory): CourseDetailsViewModel {
        return ViewModelProvider(fragment, factory)[CourseDetailsViewModel::class.java]
    }
}
