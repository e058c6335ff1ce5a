/*
 * Provides the add-behaviour view model from the shared behaviours factory, scoped to the
 * fragment's ViewModelStore so it survives configuration changes.
 */
package com.dratelin.behaviours.add

import androidx.lifecycle.ViewModelProvider
import com.dratelin.behaviours.BehavioursViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object AddBehaviourFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddBehaviourFragment, factory: BehavioursViewModelFactory): AddBehaviourViewModel =
        ViewModelProvider(fragment, factory)[AddBehaviourViewModel::class.java]
}
