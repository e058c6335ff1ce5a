/*
 * Creates GuardianHomeViewModel from the application, the three repositories and the prefs that
 * the injector supplies to this constructor.
 */
package com.dratelin.home.guardian

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import javax.inject.Inject

class GuardianHomeViewModelFactory @Inject constructor(
    private val application: Application,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : ViewModelProvider.AndroidViewModelFactory(
    application
) {

    /**
     * Ignores modelClass and returns a new GuardianHomeViewModel with an unchecked cast to T, so
     * this factory must only be asked for that class.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return GuardianHomeViewModel(
            application,
            userRepository,
            homeRepository,
            vcrRepository,
            prefs
        ) as T
    }
}
