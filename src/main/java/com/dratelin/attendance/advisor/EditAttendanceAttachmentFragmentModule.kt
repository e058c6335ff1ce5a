/*
 * Gets the leave screen's view model from the shared attendance factory, held by this fragment's
 * store so it is built once per fragment.
 */
package com.dratelin.attendance.advisor

import androidx.lifecycle.ViewModelProvider
import com.dratelin.attendance.AttendanceViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object EditAttendanceAttachmentFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: EditAttendanceAttachmentFragment, factory: AttendanceViewModelFactory): EditAttendanceAttachmentViewModel =
        ViewModelProvider(fragment, factory)[EditAttendanceAttachmentViewModel::class.java]
}
