/*
 * ViewModelProvider over the fragment's store builds the view model with the factory once, then
 * returns that instance on later injections.
 */
package com.dratelin.attendance

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * The student's attendance list's view model, kept by its fragment.
 */
@Module
object AttendanceFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AttendanceFragment, factory: AttendanceViewModelFactory): AttendanceViewModel =
        ViewModelProvider(fragment, factory)[AttendanceViewModel::class.java]
}
