/*
 * Serves the personal tab from the stored user. The user property streams the local copy, and
 * getRemoteUser refreshes that copy from the server. The two save calls each report Loading(true),
 * then Loading(false), then the status result as LiveData.
 */
package com.dratelin.profile.personal

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.data.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The personal data tab: the stored user (kept fresh from the server), saving the personal data
 * and changing the profile picture.
 */
class PersonalViewModel(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) : BaseViewModel(), LifecycleObserver {

    /**
     * Read from prefs on every access, so it follows any later change to the stored id.
     */
    val userId: String?
        get() = prefs.userId

    /** The stored user; a new copy shows here once getRemoteUser has stored it. */
    val user: LiveData<User?> = liveData(Dispatchers.IO) {
        // Collects for as long as the LiveData is active. An emission with no users emits nothing,
        // so the last user shown stays on screen.
        userRepository.getLocalUser().collect { users ->
            users.firstOrNull()?.let { emit(it) }
        }
    }

    /** Loads the user from the server and stores it, which updates [user]. */
    fun getRemoteUser() {
        // The result is dropped here. Because the job runs in viewModelScope, it is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall { userRepository.getUserInfo() }
        }
    }

    fun updateProfile(countryId: String, address: String, cityId: String, bio: String, email: String, phone: String): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val response = safeStatusCall { profileRepository.updateProfile(countryId, address, cityId, bio, email, phone) }
            emit(Resource.Loading(false))
            emit(response)
        }

    fun changeUserProfilePicture(path: String, mimeType: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeStatusCall { profileRepository.changeProfilePicture(path, mimeType) }
        emit(Resource.Loading(false))
        emit(response)
    }
}
