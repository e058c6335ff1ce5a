/*
 * Gives Dagger the add-class-visit view model, scoped to the fragment through ViewModelProvider
 * and built by the injected factory.
 */
package com.dratelin.classvisits.add

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object AddClassVisitFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddClassVisitFragment, factory: AddClassVisitViewModelFactory): AddClassVisitViewModel =
        ViewModelProvider(fragment, factory)[AddClassVisitViewModel::class.java]
}
