/*
 * Gives AddEventFragment its AddEventViewModel through the fragment's ViewModelProvider, so the
 * factory builds it once per store.
 */
package com.dratelin.calendar.add

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object AddEventFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddEventFragment, factory: AddEventViewModelFactory): AddEventViewModel {
        return ViewModelProvider(fragment, factory)[AddEventViewModel::class.java]
    }
}
