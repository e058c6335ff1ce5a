/*
 * Gives HomeLocationFragment its view model, built by HomeLocationViewModelFactory and kept in
 * that fragment's own store.
 */
package com.dratelin.homelocation

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object HomeLocationFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: HomeLocationFragment, factory: HomeLocationViewModelFactory): HomeLocationViewModel =
        ViewModelProvider(fragment, factory)[HomeLocationViewModel::class.java]
}
