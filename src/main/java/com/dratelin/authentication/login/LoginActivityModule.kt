/*
 * Provides the LoginViewModel from a ViewModelProvider scoped to the login activity, so the same
 * instance comes back for as long as that activity's ViewModelStore lives, across configuration
 * changes. The factory runs only when no instance is stored yet, and it builds a LoginViewModel
 * from the injected application, repositories and prefs, whatever class is asked for.
 */
package com.dratelin.authentication.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.parent.ParentChildRepository
import dagger.Module
import dagger.Provides

@Module
object LoginActivityModule {

    @JvmStatic
    @Provides
    internal fun provideViewModel(
        activity: LoginActivity,
        application: Application,
        authenticationRepository: AuthenticationRepository,
        parentChildRepository: ParentChildRepository,
        prefs: Prefs
    ): LoginViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LoginViewModel(application, authenticationRepository, parentChildRepository, prefs) as T
        }
        return ViewModelProvider(activity, factory)[LoginViewModel::class.java]
    }
}
