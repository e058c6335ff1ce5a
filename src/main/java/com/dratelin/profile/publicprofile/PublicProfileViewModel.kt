/*
 * Fetches a public profile by user id as LiveData: Loading(true), then Loading(false), then the
 * safeApiCall result.
 */
package com.dratelin.profile.publicprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers

/**
 * Loads a user's public profile.
 */
class PublicProfileViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /**
     * Every call starts a new request with its own LiveData; nothing is cached between calls.
     */
    fun getPublicProfile(userId: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getPublicProfile(userId) }
        emit(Resource.Loading(false))
        emit(response)
    }
}
