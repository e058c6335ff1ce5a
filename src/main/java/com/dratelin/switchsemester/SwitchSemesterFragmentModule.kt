/*
 * Supplies the semester switch fragment's view model. ViewModelProvider, owned by the fragment,
 * creates it once through the injected factory and returns that same instance on later requests.
 */
package com.dratelin.switchsemester

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object SwitchSemesterFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SwitchSemesterFragment, factory: SwitchSemesterViewModelFactory): SwitchSemesterViewModel {
        return ViewModelProvider(fragment, factory)[SwitchSemesterViewModel::class.java]
    }
}
