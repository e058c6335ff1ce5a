/*
 * Keeps the loaded education entries in a list that the tab's adapter reads by position.
 * getEducation fills the list, and delete followed by removeFromList takes an entry out. Positions
 * passed to the readers must be inside the current list, or they throw.
 */
package com.dratelin.profile.education

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.profile.Education
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The education tab: the user's education entries, loaded and deleted through the repository.
 */
class EducationViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    private val educations: MutableList<Education> = mutableListOf()

    fun getEducation(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getEducation() }
        withContext(Dispatchers.Main) {
            // The list is swapped on the main thread before Loading(false) and the response are
            // emitted, so observers already see the new entries. A failed response, or one without
            // data, leaves the list empty.
            educations.clear()
            educations.addAll(response.element()?.data.orEmpty())
        }
        emit(Resource.Loading(false))
        emit(response)
    }

    fun getEducation(position: Int): Education = educations[position]

    fun getEducationsCount(): Int = educations.size

    /** Deletes the entry at [position] on the server; the list keeps it until removeFromList. */
    fun delete(position: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        val id = educations[position].id
        emit(safeStatusCall { profileRepository.deleteEducation(id) })
    }

    fun removeFromList(position: Int) {
        educations.removeAt(position)
    }
}
