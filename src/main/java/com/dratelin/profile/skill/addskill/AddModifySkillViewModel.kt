/*
 * Saves a skill, language or interest through one repository call, picking the kind string from
 * type and the id from mode.
 */
package com.dratelin.profile.skill.addskill

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers

/**
 * The add / modify sheet of a skill (type 0), a language (1) or an interest (2).
 */
class AddModifySkillViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /** Adds (mode 0) or changes (mode 1, the entry [id]) the skill, language or interest. */
    fun handle(type: Int, mode: Int, id: String?, skill: String?, description: String): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            // Any type other than 1 or 2 is treated as a skill; type 7, for example, sends
            // "skill".
            val kind = when (type) {
                1 -> "language"
                2 -> "interest"
                else -> "skill"
            }
            val response = safeStatusCall {
                // Only mode 1 passes the id; mode 0, or any other value, sends null.
                profileRepository.saveSkill(kind, if (mode == 1) id else null, skill, description)
            }
            emit(Resource.Loading(false))
            emit(response)
        }
}
