/*
 * Provides the EditAttendanceViewModel kept by the fragment, so every injection into the same
 * fragment gets the one instance built by the shared factory.
 */
package com.dratelin.attendance.advisor

import androidx.lifecycle.ViewModelProvider
import com.dratelin.attendance.AttendanceViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object EditAttendanceFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: EditAttendanceFragment, factory: AttendanceViewModelFactory): EditAttendanceViewModel =
        ViewModelProvider(fragment, factory)[EditAttendanceViewModel::class.java]
}
