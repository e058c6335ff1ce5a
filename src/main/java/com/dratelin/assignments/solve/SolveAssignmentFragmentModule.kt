package com.dratelin.assignments.solve

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * [Module] for [SolveAssignmentFragment].
 *
 * @see Module
 */
@Module
internal abstract class SolveAssignmentFragmentModule {

    /**
     * [Binds] for [SolveAssignmentFragment].
     *
     * @see Binds
     */
    @Binds
    abstract fun bindFragment(fragment: SolveAssignmentFragment): Fragment

    /**
     * [Module] for [SolveAssignmentFragment].
     *
     * @see Module
     */
    @Module
    companion object {

        /**
         * Provides a ViewModel for [SolveAssignmentFragment].
         *
         * @param fragment [SolveAssignmentFragment] will be used as the ViewModelStoreOwner
         * for the ViewModel.
         * @param factory the factory that used to instantiate a ViewModel.
         *
         * @return [SolveAssignmentViewModel] for [SolveAssignmentFragment].
         *
         * @see Provides
         */
        @Provides
        @JvmStatic
        fun provideViewModel(
            fragment: Fragment,
            factory: SolveAssignmentViewModelFactory
        ): SolveAssignmentViewModel {
            // Scoped to the fragment, so the adapter and the fragment share one view model that
            // lives through rotation.
            return ViewModelProvider(fragment, factory).get(SolveAssignmentViewModel::class.java)
        }

        /**
         * Provides fragment arguments for Fragment.
         *
         * @param fragment the fragment that has arguments.
         *
         * @return the fragment arguments.
         *
         * @see Provides
         */
        @Provides
        @JvmStatic
        fun provideSolveAssignmentFragmentArgs(fragment: Fragment): SolveAssignmentFragmentArgs {
            // Throws if the fragment was created without arguments; fromBundle then also throws
            // when title or assignment is missing.
            val arguments = fragment.arguments!!
            return SolveAssignmentFragmentArgs.fromBundle(arguments)
        }
    }
}
