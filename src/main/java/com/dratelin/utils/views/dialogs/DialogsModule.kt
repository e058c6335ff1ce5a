/*
 * Registers the shared bottom-sheet fragments and the list fragment with Dagger Android. Each
 * abstract method marked @ContributesAndroidInjector makes Dagger build an injector subcomponent
 * for the fragment type it returns. The modules listed on a method are installed only in that
 * fragment's subcomponent.
 */
package com.dratelin.utils.views.dialogs

import com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetModule
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetModule
import com.dratelin.utils.views.fragments.listfragment.ListModule
import com.dratelin.utils.views.fragments.listfragment.MyListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the shared dialogs (message, list, date and time sheets) and of the list screen
 * that the main activity's graphs open by their global actions.
 */
@Module
abstract class DialogsModule {

    @ContributesAndroidInjector
    abstract fun contributeMessageBottomSheetFragment(): MessageBottomSheetFragment

    /**
     * ListBottomSheetModule's bindings are visible only to ListBottomSheetFragment's injector.
     */
    @ContributesAndroidInjector(modules = [ListBottomSheetModule::class])
    abstract fun contributeListBottomSheetFragment(): ListBottomSheetFragment

    @ContributesAndroidInjector(modules = [ListModule::class])
    abstract fun contributeMyListFragment(): MyListFragment

    /**
     * With no extra module, this sheet gets only what the parent component provides.
     */
    @ContributesAndroidInjector
    abstract fun contributeDateBottomSheetFragment(): DateBottomSheetFragment

    /**
     * TimeBottomSheetModule applies only to TimeBottomSheetFragment's injector.
     */
    @ContributesAndroidInjector(modules = [TimeBottomSheetModule::class])
    abstract fun contributeTimeBottomSheetFragment(): TimeBottomSheetFragment
}
