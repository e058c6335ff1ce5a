/*
 * Declares the profile calls: editing the main fields and the picture, reading countries and
 * cities for the address, and reading, saving and deleting the education, experience, skill,
 * language and interest entries. Reads return a BaseWrapper of the data, and writes return a
 * NoContentBaseWrapper. Adding and changing an entry share one save method per entry kind. Whether
 * an id is given tells the two apart.
 */
package com.dratelin.data.repositories.profile

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.profile.CityResponse
import com.dratelin.data.models.profile.CountryResponse
import com.dratelin.data.models.profile.Education
import com.dratelin.data.models.profile.Experiences
import com.dratelin.data.models.profile.Interest
import com.dratelin.data.models.profile.Language
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.data.models.profile.Skill

/**
 * The signed-in user's profile.
 */
interface ProfileRepository {

    suspend fun updateProfile(countryId: String, address: String, cityId: String, bio: String, email: String, phone: String): NoContentBaseWrapper

    /**
     * path is a local file path, and the file's contents are uploaded under the given MIME type.
     */
    suspend fun changeProfilePicture(path: String, mimeType: String): NoContentBaseWrapper

    suspend fun getCountries(): BaseWrapper<CountryResponse>

    suspend fun getCities(country: String): BaseWrapper<CityResponse>

    suspend fun getEducation(): BaseWrapper<List<Education>>

    /** Adds the entry when [id] is null, else changes the entry [id]. */
    suspend fun saveEducation(
        id: String?, country: String, city: String, school: String, fromYear: String, toYear: String,
        degree: String, fieldOfStudy: String, description: String
    ): NoContentBaseWrapper

    /**
     * The implementation sends a null id as an empty string, and does the same in the other
     * deletes.
     */
    suspend fun deleteEducation(id: String?): NoContentBaseWrapper

    suspend fun getExperiences(): BaseWrapper<List<Experiences>>

    /** Adds the experience when [id] is null, else changes the experience [id]. */
    suspend fun saveExperience(
        id: String?, jobTitle: String, jobType: String, companyName: String, startDate: String,
        endDate: String, description: String
    ): NoContentBaseWrapper

    suspend fun deleteExperience(id: String?): NoContentBaseWrapper

    suspend fun getUserSkills(): BaseWrapper<List<Skill>>

    suspend fun getUserLanguages(): BaseWrapper<List<Language>>

    suspend fun getUserInterests(): BaseWrapper<List<Interest>>

    /** Adds (no [id]) or changes a skill, language or interest; [kind] is skill, language or interest. */
    suspend fun saveSkill(kind: String, id: String?, name: String?, description: String): NoContentBaseWrapper

    /**
     * Uses the same DAO delete as the language and interest deletes, with kind set to skill.
     */
    suspend fun deleteUserSkill(id: String?): NoContentBaseWrapper

    suspend fun deleteUserLangauge(id: String?): NoContentBaseWrapper

    suspend fun deleteUserInterest(id: String?): NoContentBaseWrapper

    /**
     * Unlike the other calls here, this reads a user picked by userId.
     */
    suspend fun getPublicProfile(userId: String): BaseWrapper<PublicProfileWrapper>
}
