/*
 * Gives Dagger the assignments list and add-form view models, each scoped to its own fragment,
 * plus a custom tab intent. Both view models come from the same factory type; only the list's
 * receives arguments.
 */
package com.dratelin.assignments

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import com.dratelin.assignments.add.AddAssignmentFragment
import com.dratelin.assignments.add.AddAssignmentViewModel
import dagger.Module
import dagger.Provides

/**
 * The assignments list's view model, kept by its fragment, and the custom tab it opens an
 * assignment's page in.
 */
@Module
object AssignmentsFragmentsModule {

    @JvmStatic
    @Provides
    fun provideAssignmentsViewModel(fragment: AssignmentsFragment, factory: AssignmentsViewModelFactory): AssignmentsViewModel =
        ViewModelProvider(fragment, factory.of(fragment.arguments?.let { AssignmentsFragmentArgs.fromBundle(it) }))[AssignmentsViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideCustomTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder().build()
}

/**
 * The add form's view model, kept by its fragment.
 */
@Module
object AddAssignmentFragmentModule {

    @JvmStatic
    @Provides
    fun provideAddAssignmentViewModel(fragment: AddAssignmentFragment, factory: AssignmentsViewModelFactory): AddAssignmentViewModel =
        ViewModelProvider(fragment, factory.of())[AddAssignmentViewModel::class.java]
}
