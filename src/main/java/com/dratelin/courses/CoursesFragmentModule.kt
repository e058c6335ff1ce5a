/*
 * Supplies CoursesViewModel through ViewModelProvider with the fragment as owner, so the
 * fragment's store keeps the instance across configuration changes instead of building a new one.
 */
package com.dratelin.courses

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object CoursesFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: CoursesFragment, factory: CoursesViewModelFactory): CoursesViewModel {
        return ViewModelProvider(fragment, factory)[CoursesViewModel::class.java]
    }
}
