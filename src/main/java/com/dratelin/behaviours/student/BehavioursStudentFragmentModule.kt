/*
 * Gives BehavioursStudentFragment its BehavioursViewModel from the fragment's own
 * ViewModelProvider, so repeated injections within that store get the same instance, built by the
 * factory.
 */
package com.dratelin.behaviours.student

import androidx.lifecycle.ViewModelProvider
import com.dratelin.behaviours.BehavioursViewModel
import com.dratelin.behaviours.BehavioursViewModelFactory
import dagger.Module
import dagger.Provides

@Module
object BehavioursStudentFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: BehavioursStudentFragment, factory: BehavioursViewModelFactory): BehavioursViewModel =
        ViewModelProvider(fragment, factory)[BehavioursViewModel::class.java]
}
