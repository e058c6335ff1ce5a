/*
 * Builds the splash view model from the injected repositories and prefs. It ignores the requested
 * class and always returns a SplashViewModel, so it must be asked only for that class.
 */
package com.dratelin.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.parent.ParentChildRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import javax.inject.Inject

class SplashViewModelFactory @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val parentChildRepository: ParentChildRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SplashViewModel(settingsRepository, parentChildRepository, prefs) as T
    }
}
