/*
 * Dagger provider that gets the sheet's view model from a ViewModelProvider scoped to that sheet,
 * created by the shared call-student factory.
 */
package com.dratelin.callchildren.bottomsheet

import androidx.lifecycle.ViewModelProvider
import com.dratelin.callchildren.CallStudentViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object CallStudentBottomSheetFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: CallStudentBottomSheetFragment, factory: CallStudentViewModelFactory): CallStudentBottomSheetViewModel =
        ViewModelProvider(fragment, factory)[CallStudentBottomSheetViewModel::class.java]
}
