/*
 * Dagger provider that gets the driver view model from a ViewModelProvider scoped to the driver
 * fragment, created by the shared factory.
 */
package com.dratelin.callchildren.driver

import androidx.lifecycle.ViewModelProvider
import com.dratelin.callchildren.CallStudentViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object DriverCallStudentFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: DriverCallStudentFragment, factory: CallStudentViewModelFactory): DriverCallStudentViewModel =
        ViewModelProvider(fragment, factory)[DriverCallStudentViewModel::class.java]
}
