/*
 * Keeps the loaded work experiences in a list that the tab reads by position. getExperiences fills
 * the list, and deleteExperience followed by removeFromList takes one entry out, which keeps list
 * positions in step with the adapter.
 */
package com.dratelin.profile.experiences

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.profile.Experiences
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The experiences tab: the user's work experiences, loaded and deleted through the repository.
 */
class ExperiencesViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    private val experiences: MutableList<Experiences> = mutableListOf()

    fun getExperiences(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getExperiences() }
        // The swap and both emits run on the main thread, so an observer reacting to the response
        // already sees the new list; a failed response empties it.
        withContext(Dispatchers.Main) {
            experiences.clear()
            experiences.addAll(response.element()?.data.orEmpty())
            emit(Resource.Loading(false))
            emit(response)
        }
    }

    fun getExperience(position: Int): Experiences = experiences[position]

    fun getExperiencesCount(): Int = experiences.size

    /** Deletes the experience at [position] on the server; the list keeps it until removeFromList. */
    fun deleteExperience(position: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // The id is read when the block starts, so the position must still point at the same entry
        // at that moment.
        val id = experiences[position].id
        emit(safeStatusCall { profileRepository.deleteExperience(id) })
    }

    fun removeFromList(position: Int) {
        experiences.removeAt(position)
    }
}
