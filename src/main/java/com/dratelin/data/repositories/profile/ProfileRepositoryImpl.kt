/*
 * Turns each profile call into one RemoteProfileDao request, building the form fields as string
 * maps keyed by the back end's names. Adding and changing education or experience go to separate
 * DAO calls, chosen by whether an id is present. Skills, languages and interests share one save
 * call and one delete call, told apart by a kind field. Reads pass straight through. Nothing is
 * cached, so each call is one network round trip.
 */
package com.dratelin.data.repositories.profile

import com.dratelin.data.daos.profile.RemoteProfileDao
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ProfileRepositoryImpl(private val remoteProfileDao: RemoteProfileDao) : ProfileRepository {

    /**
     * Always sends all six values together, with phone under the key phone_number. Country and
     * city go by id here.
     */
    override suspend fun updateProfile(
        countryId: String, address: String, cityId: String, bio: String, email: String, phone: String
    ): NoContentBaseWrapper = remoteProfileDao.updateProfile(
        mapOf("country_id" to countryId, "address" to address, "city_id" to cityId, "bio" to bio,
            "email" to email, "phone_number" to phone)
    )

    override suspend fun changeProfilePicture(path: String, mimeType: String): NoContentBaseWrapper {
        // The file is not read here. OkHttp reads it when the request body is written, so the file
        // must still exist at that point.
        val file = File(path)
        // Sent as the multipart part image under the file's own name. If OkHttp cannot parse the
        // MIME type, it becomes null and the part has no content type.
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
        return remoteProfileDao.changeProfilePicture(part)
    }

    override suspend fun getCountries(): BaseWrapper<CountryResponse> = remoteProfileDao.getCountries()

    override suspend fun getCities(country: String): BaseWrapper<CityResponse> = remoteProfileDao.getCities(country)

    override suspend fun getEducation(): BaseWrapper<List<Education>> = remoteProfileDao.getEducation()

    override suspend fun saveEducation(
        id: String?, country: String, city: String, school: String, fromYear: String, toYear: String,
        degree: String, fieldOfStudy: String, description: String
    ): NoContentBaseWrapper {
        // Country and city go by name here, not by the ids that updateProfile sends.
        val fields = mapOf("country_name" to country, "city_name" to city, "school" to school,
            "from_year" to fromYear, "to_year" to toYear, "degree" to degree,
            "field_of_study" to fieldOfStudy, "description" to description)
        // A null id adds the entry. Otherwise the same fields plus the id go to the update call:
        // for example, id "7" adds the pair id=7 to the eight fields.
        return if (id == null) remoteProfileDao.addEducation(fields)
        else remoteProfileDao.updateEducation(fields + ("id" to id))
    }

    /**
     * A null id goes out as an empty string.
     */
    override suspend fun deleteEducation(id: String?): NoContentBaseWrapper =
        remoteProfileDao.deleteEducation(mapOf("id" to id.orEmpty()))

    override suspend fun getExperiences(): BaseWrapper<List<Experiences>> = remoteProfileDao.getExperiences()

    override suspend fun saveExperience(
        id: String?, jobTitle: String, jobType: String, companyName: String, startDate: String,
        endDate: String, description: String
    ): NoContentBaseWrapper {
        // Uses the same add-or-update split as saveEducation. The date strings are sent as given,
        // without parsing or checks.
        val fields = mapOf("job_title" to jobTitle, "job_type" to jobType, "company_name" to companyName,
            "start_date" to startDate, "end_date" to endDate, "description" to description)
        return if (id == null) remoteProfileDao.addExperience(fields)
        else remoteProfileDao.updateExperience(fields + ("id" to id))
    }

    override suspend fun deleteExperience(id: String?): NoContentBaseWrapper =
        remoteProfileDao.deleteExperience(mapOf("id" to id.orEmpty()))

    override suspend fun getUserSkills(): BaseWrapper<List<Skill>> = remoteProfileDao.getUserSkills()

    override suspend fun getUserLanguages(): BaseWrapper<List<Language>> = remoteProfileDao.getUserLanguages()

    override suspend fun getUserInterests(): BaseWrapper<List<Interest>> = remoteProfileDao.getUserInterests()

    /**
     * Unlike education and experience, adding and changing use one endpoint, and the id key is
     * present only when changing. A null name is sent as an empty string.
     */
    override suspend fun saveSkill(kind: String, id: String?, name: String?, description: String): NoContentBaseWrapper {
        val fields = mapOf("kind" to kind, "name" to name.orEmpty(), "description" to description)
        return remoteProfileDao.saveSkill(if (id == null) fields else fields + ("id" to id))
    }

    /**
     * The three deletes share deleteSkill and differ only in the kind value. Those values match
     * the kinds that saveSkill takes.
     */
    override suspend fun deleteUserSkill(id: String?): NoContentBaseWrapper =
        remoteProfileDao.deleteSkill(mapOf("kind" to "skill", "id" to id.orEmpty()))

    override suspend fun deleteUserLangauge(id: String?): NoContentBaseWrapper =
        remoteProfileDao.deleteSkill(mapOf("kind" to "language", "id" to id.orEmpty()))

    override suspend fun deleteUserInterest(id: String?): NoContentBaseWrapper =
        remoteProfileDao.deleteSkill(mapOf("kind" to "interest", "id" to id.orEmpty()))

    override suspend fun getPublicProfile(userId: String): BaseWrapper<PublicProfileWrapper> =
        remoteProfileDao.getPublicProfile(userId)
}
