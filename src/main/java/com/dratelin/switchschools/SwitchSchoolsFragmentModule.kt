/*
 * Gives the fragment the view model stored for it, so the factory only builds one when none is
 * stored yet.
 */
package com.dratelin.switchschools

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object SwitchSchoolsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SwitchSchoolsFragment, factory: SwitchSchoolsViewModelFactory): SwitchSchoolsViewModel {
        return ViewModelProvider(fragment, factory)[SwitchSchoolsViewModel::class.java]
    }
}
