/*
 * Gives Dagger the guardian call screen's view model, taken from the fragment's own store and
 * built by the shared CallStudentViewModelFactory only when that store has none.
 */
package com.dratelin.callchildren.guardian

import androidx.lifecycle.ViewModelProvider
import com.dratelin.callchildren.CallStudentViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object GuardianCallStudentFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: GuardianCallStudentFragment, factory: CallStudentViewModelFactory): GuardianCallStudentViewModel =
        ViewModelProvider(fragment, factory)[GuardianCallStudentViewModel::class.java]
}
