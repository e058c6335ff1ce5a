package com.dratelin.utils.views.dialogs

import com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetModule
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the shared dialogs (message, list, date and time sheets) that the main
 * activity's graphs open by their global actions.
 */
@Module
abstract class DialogsModule {

    @ContributesAndroidInjector
    abstract fun contributeMessageBottomSheetFragment(): MessageBottomSheetFragment

    @ContributesAndroidInjector(modules = [ListBottomSheetModule::class])
    abstract fun contributeListBottomSheetFragment(): ListBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun contributeDateBottomSheetFragment(): DateBottomSheetFragment

    @ContributesAndroidInjector(modules = [TimeBottomSheetModule::class])
    abstract fun contributeTimeBottomSheetFragment(): TimeBottomSheetFragment
}
