/*
 * Saves one experience through safeStatusCall and reports progress as LiveData: Loading(true),
 * then Loading(false), then the status result.
 */
package com.dratelin.profile.experiences.addExperiences

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers

/**
 * The add / edit experience sheet: saves the experience.
 */
class AddExperienceViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /** Adds the experience (mode create) or changes the experience [id] (mode modify). */
    fun addUserExperiences(
        mode: Int, id: String?, jobTitle: String, jobType: String, companyName: String,
        startDate: String, endDate: String, description: String
    ): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // Emitted first, so a spinner can show while the request runs.
        emit(Resource.Loading(true))
        // Unlike createEducation, mode comes before id here. The id reaches the repository only in
        // MODE_MODIFY; in any other mode null is sent, which adds a new entry.
        val response = safeStatusCall {
            profileRepository.saveExperience(
                if (mode == AddExperienceBottomSheet.MODE_MODIFY) id else null,
                jobTitle, jobType, companyName, startDate, endDate, description
            )
        }
        emit(Resource.Loading(false))
        emit(response)
    }
}
