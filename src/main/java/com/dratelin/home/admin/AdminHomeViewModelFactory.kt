/*
 * Hands ViewModelProvider an AdminHomeViewModel built from the injected user repository, home
 * repository and prefs.
 */
package com.dratelin.home.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import javax.inject.Inject

/**
 * Builds AdminHomeViewModel with its injected repositories and prefs.
 */
class AdminHomeViewModelFactory @Inject constructor(
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The requested class is ignored, so every request gets an AdminHomeViewModel behind an
        // unchecked cast.
        return AdminHomeViewModel(userRepository, homeRepository, prefs) as T
    }
}
