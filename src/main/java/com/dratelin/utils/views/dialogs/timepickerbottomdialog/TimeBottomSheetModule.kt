/*
 * Dagger module that supplies TimeBottomSheetFragment wherever its graph asks for a Fragment.
 */
package com.dratelin.utils.views.dialogs.timepickerbottomdialog

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module

@Module
abstract class TimeBottomSheetModule {

    @Binds
    abstract fun bindFragment(fragment: TimeBottomSheetFragment): Fragment
}
