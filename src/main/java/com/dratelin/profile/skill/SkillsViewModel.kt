/*
 * Loads the user's skills, languages and interests from the profile repository and keeps them as
 * in-memory lists for the adapter. getInfo fetches the three lists one after another on the IO
 * dispatcher and wraps each outcome as a Resource. It refills the lists on the main thread and
 * then emits the results between a loading-on and a loading-off signal. delete and removeFromList
 * index into the same lists with the same type numbering, so a position is only meaningful against
 * the lists as they currently stand.
 */
package com.dratelin.profile.skill

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.profile.Interest
import com.dratelin.data.models.profile.Language
import com.dratelin.data.models.profile.Skill
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.profile.ProfileRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkillsViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {
    /**
     * These lists are replaced whole by getInfo and shortened one entry at a time by
     * removeFromList.
     */
    private var interests: MutableList<Interest> = mutableListOf()
    private var languages: MutableList<Language> = mutableListOf()
    private var skills: MutableList<Skill> = mutableListOf()

    fun getInfo(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))

        // A reply counts as success when its success flag is true or its message equals one of the
        // listed texts, so an empty result is not shown as an error. Any other reply becomes a
        // business error that carries the message, the code and the reply itself.
        val interestsResource = try {
            val data = profileRepository.getUserInterests()
            if (data.success == true || data.message == "No Results" || data.message == "Not found" || data.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f") {
                Resource.Success(data)
            } else {
                Resource.Error(
                    NetworkException.Business(
                        data.message,
                        data.code
                    ), data
                )
            }
        } catch (e: Exception) {
            // A thrown exception becomes an error Resource built from the exception alone.
            Resource.Error(e.getRequestException())
        }

        // Classified the same way as interests.
        val languagesResource = try {
            val data = profileRepository.getUserLanguages()
            if (data.success == true || data.message == "No Results" || data.message == "Not found" || data.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f") {
                Resource.Success(data)
            } else {
                Resource.Error(
                    NetworkException.Business(
                        data.message,
                        data.code
                    ), data
                )
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }

        // Classified the same way as interests.
        val skillsResource = try {
            val data = profileRepository.getUserSkills()
            if (data.success == true || data.message == "No Results" || data.message == "Not found" || data.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f") {
                Resource.Success(data)
            } else {
                Resource.Error(
                    NetworkException.Business(
                        data.message,
                        data.code
                    ), data
                )
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }

        // The lists are cleared and refilled on the main thread, where the adapter reads them.
        // When a Resource yields no data, its list ends up empty.
        withContext(Dispatchers.Main) {
            interests.clear()
            interests.addAll(interestsResource.element()?.data ?: mutableListOf())

            skills.clear()
            skills.addAll(skillsResource.element()?.data ?: mutableListOf())

            languages.clear()
            languages.addAll(languagesResource.element()?.data ?: mutableListOf())
        }

        // The three results are emitted only after all lists are refilled, in the order interests,
        // languages, skills, and Loading(false) closes the sequence.
        emit(interestsResource)
        emit(languagesResource)
        emit(skillsResource)

        emit(Resource.Loading(false))
    }


    // type: 0 = skills, 1 = languages, 2 = interests
    fun delete(position: Int, type: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // Reads the id at this position from the list matching type before calling the repository.
        // Any type other than 0 or 1 deletes an interest. The list itself is left unchanged here;
        // rows are taken out separately through removeFromList.
        profileRepository.run {
            when (type) {
                0 -> safeStatusCall {
                    deleteUserSkill(
                        skills[position].userSkillsId
                    )
                }

                1 -> safeStatusCall {
                    deleteUserLangauge(
                        languages[position].langId
                    )
                }
                else -> safeStatusCall {
                    deleteUserInterest(interests[position].userInterestId)
                }
            }
        }.let {
            // Emits the single result of the status call.
            emit(it)
        }

    }

    /**
     * A type outside 0 to 2 changes nothing, while a position outside the chosen list makes
     * removeAt throw IndexOutOfBoundsException.
     */
    fun removeFromList(position: Int, type: Int){
        when(type){
            0 -> {
                skills.removeAt(position)
            }
            1 -> {
                languages.removeAt(position)
            }
            2 -> {
                interests.removeAt(position)
            }
        }
    }



    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until interestsCount; the language
     * and skill accessors behave the same way against their own counts.
     */
    fun getInterest(position: Int) = interests[position]

    val interestsCount get() = interests.size

    fun getLanguage(position: Int) = languages[position]

    val languagesCount get() = languages.size

    fun getSkill(position: Int) = skills[position]

    val skillsCount get() = skills.size
}
