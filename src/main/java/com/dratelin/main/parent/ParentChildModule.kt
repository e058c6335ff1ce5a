/*
 * Provides the ParentChildViewModel of a ParentChildActivity. Its factory builds it and the
 * activity's ViewModelProvider keeps it, so later requests get the same instance.
 */
package com.dratelin.main.parent

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object ParentChildModule {

    @JvmStatic
    @Provides
    fun provideViewModel(activity: ParentChildActivity, factory: ParentChildViewModelFactory): ParentChildViewModel {
        return ViewModelProvider(activity, factory)[ParentChildViewModel::class.java]
    }
}
