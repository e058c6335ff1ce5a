/*
 * Gives the fragment the view model stored for it, so the factory only builds one when none is
 * stored yet.
 */
package com.dratelin.switchroles

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object SwitchRolesFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SwitchRolesFragment, factory: SwitchRolesViewModelFactory): SwitchRolesViewModel {
        return ViewModelProvider(fragment, factory)[SwitchRolesViewModel::class.java]
    }
}
