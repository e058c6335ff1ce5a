/*
 * Provides the splash activity's view model, scoped to the activity and built by the injected
 * factory.
 */
package com.dratelin.splash

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object SplashActivityModule {

    @JvmStatic
    @Provides
    fun provideViewModel(activity: SplashActivity, factory: SplashViewModelFactory): SplashViewModel {
        return ViewModelProvider(activity, factory)[SplashViewModel::class.java]
    }
}
