/*
 * Lets Dagger supply the offline videos fragment as a plain Fragment and, from it, the view model.
 * ViewModelProvider keeps that view model in the fragment's store, so repeated injections into one
 * fragment share one instance.
 */
package com.dratelin.offlinevideos

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * The offline videos screen's view model, kept for the fragment.
 */
@Module
abstract class OfflineVideosFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: OfflineVideosFragment): Fragment

    @Module
    companion object {

        /**
         * The fragment also goes to the factory, so the view model holds a reference to it.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(
            fragment: Fragment,
            offlineVideosRepository: OfflineVideosRepository,
            prefs: Prefs
        ): OfflineVideosViewModel = ViewModelProvider(
            fragment,
            OfflineVideosViewModelFactory(offlineVideosRepository, prefs, fragment)
        )[OfflineVideosViewModel::class.java]
    }
}
