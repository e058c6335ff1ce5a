/*
 * Provides the schedule screen's ScheduleViewModel, built by the injected factory and kept in the
 * fragment's ViewModelStore.
 */
package com.dratelin.schedule

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object ScheduleFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: ScheduleFragment, factory: ScheduleViewModelFactory): ScheduleViewModel {
        return ViewModelProvider(fragment, factory)[ScheduleViewModel::class.java]
    }
}
