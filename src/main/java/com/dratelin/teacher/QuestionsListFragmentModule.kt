/*
 * ViewModelProvider keys the instance by class in the fragment's store, so the factory from
 * factory.of() is asked to create it only when the fragment holds none yet.
 */
package com.dratelin.teacher

import androidx.lifecycle.ViewModelProvider
import com.dratelin.assignments.AssignmentsViewModelFactory
import dagger.Module
import dagger.Provides

/**
 * The question bank's view model, kept by its fragment.
 */
@Module
object QuestionsListFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: QuestionsListFragment, factory: AssignmentsViewModelFactory): QuestionsListViewModel =
        ViewModelProvider(fragment, factory.of())[QuestionsListViewModel::class.java]
}
