/*
 * Builds MainViewModel from the injected repositories and Prefs whenever the activity's
 * ViewModelProvider needs a new instance.
 */
package com.dratelin.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.user.UserRepository
import javax.inject.Inject

class MainViewModelFactory @Inject constructor(
        private val userRepository: UserRepository,
        private val authenticationRepository: AuthenticationRepository,
        private val prefs: Prefs,
        private val notificationRepository: NotificationRepository,
        private val settingsRepository: SettingsRepository,
        private val offlineVideosRepository: OfflineVideosRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: whatever class is asked for, a MainViewModel is built and cast
     * unchecked to T. This factory therefore fits only requests for MainViewModel::class.java.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MainViewModel(
            userRepository = userRepository,
            authenticationRepository = authenticationRepository,
            prefs = prefs,
            notificationRepository = notificationRepository,
            settingsRepository = settingsRepository,
            offlineVideosRepository = offlineVideosRepository
        ) as T
    }
}
