/*
 * Provides the TakeAttendanceViewModel kept by the fragment, and on every injection sets its
 * course from the fragment's arguments. With no arguments the course becomes null, overwriting any
 * course set earlier.
 */
package com.dratelin.attendance.teacher

import androidx.lifecycle.ViewModelProvider
import com.dratelin.attendance.AttendanceViewModelFactory
import dagger.Module
import dagger.Provides

/**
 * The take attendance screen's view model, kept by its fragment and given the course the screen
 * was opened with.
 */
@Module
object TakeAttendanceFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: TakeAttendanceFragment, factory: AttendanceViewModelFactory): TakeAttendanceViewModel =
        ViewModelProvider(fragment, factory)[TakeAttendanceViewModel::class.java].apply {
            course = fragment.arguments?.let { TakeAttendanceFragmentArgs.fromBundle(it).course }
        }
}
