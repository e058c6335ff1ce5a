/*
 * Provides application-wide singletons: the Prefs read from the Application and a single
 * BindingAdapters implementation.
 */
package com.dratelin.di

import android.app.Application
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.binding.BindingAdaptersImpl
import com.dratelin.data.prefs.Prefs
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun providePrefs(application: Application): Prefs = application.prefs()

    @Provides
    @Singleton
    fun provideBindingAdapters(): BindingAdapters = BindingAdaptersImpl()

    /**
     * The value that the base activities and fragments ask for in their `setDummy` methods.
     */
    @Provides
    fun provideDummy(): String = ""
}
