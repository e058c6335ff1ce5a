/*
 * Dagger wiring for the weekly plan screen: WeeklyPlanFragment is bound as the Fragment, and the
 * companion provider passes that Fragment and the factory to ViewModelProvider.
 */
package com.dratelin.weeklyplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Main dagger module class for weekly plan feature.
 */
@Module
internal abstract class WeeklyPlanFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: WeeklyPlanFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(fragment: Fragment, factory: WeeklyPlanViewModelFactory): WeeklyPlanViewModel {
            // Scoped to the fragment's store, so later lookups for that fragment return the same
            // view model.
            return ViewModelProvider(fragment, factory)[WeeklyPlanViewModel::class.java]
        }
    }
}
