/*
 * Declares the profile's Retrofit calls. Writes are form posts that send the caller's map whole,
 * or one multipart part for the picture. Reads are GETs that answer a BaseWrapper. Education and
 * experiences each have a list read plus add, update and delete posts. Skills, languages and
 * interests each have their own read, but they share the saveSkill and deleteSkill posts.
 */
package com.dratelin.data.daos.profile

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
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The signed-in user's profile on the remote source: personal data, picture, education,
 * experiences, skills, languages and interests, and the countries and cities to pick from.
 */
interface RemoteProfileDao {

    /**
     * Each map entry becomes one URL-encoded form field, so the caller decides the field names.
     */
    @FormUrlEncoded
    @POST("profile/update_profile")
    suspend fun updateProfile(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * The annotation gives no part name, so the MultipartBody.Part must carry its own name and
     * file name.
     */
    @Multipart
    @POST("profile/change_profile_picture")
    suspend fun changeProfilePicture(@Part image: MultipartBody.Part): NoContentBaseWrapper

    /**
     * Answers one CountryResponse rather than a list.
     */
    @GET("profile/countries")
    suspend fun getCountries(): BaseWrapper<CountryResponse>

    /**
     * The country string is sent as given; an empty one still goes, as country=.
     */
    @GET("profile/cities")
    suspend fun getCities(@Query("country") country: String): BaseWrapper<CityResponse>

    /**
     * Answers the list of Education entries.
     */
    @GET("profile/education")
    suspend fun getEducation(): BaseWrapper<List<Education>>

    /**
     * The map is sent whole as the form, as in updateProfile.
     */
    @FormUrlEncoded
    @POST("profile/add_education")
    suspend fun addEducation(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Same form shape as addEducation, posted to its own path.
     */
    @FormUrlEncoded
    @POST("profile/update_education")
    suspend fun updateEducation(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Also a plain form post: the caller's map alone says which entry goes.
     */
    @FormUrlEncoded
    @POST("profile/delete_education")
    suspend fun deleteEducation(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Answers the list of Experiences entries.
     */
    @GET("profile/experiences")
    suspend fun getExperiences(): BaseWrapper<List<Experiences>>

    /**
     * The map is sent whole as the form, like addEducation.
     */
    @FormUrlEncoded
    @POST("profile/add_experience")
    suspend fun addExperience(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Same form shape as addExperience, posted to its own path.
     */
    @FormUrlEncoded
    @POST("profile/update_experience")
    suspend fun updateExperience(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * The caller's map alone says which experience goes.
     */
    @FormUrlEncoded
    @POST("profile/delete_experience")
    suspend fun deleteExperience(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Skills, languages and interests are read by three separate calls but written by the shared
     * saveSkill and deleteSkill.
     */
    @GET("profile/skills")
    suspend fun getUserSkills(): BaseWrapper<List<Skill>>

    /**
     * Answers the list of Language entries.
     */
    @GET("profile/languages")
    suspend fun getUserLanguages(): BaseWrapper<List<Language>>

    /**
     * Answers the list of Interest entries.
     */
    @GET("profile/interests")
    suspend fun getUserInterests(): BaseWrapper<List<Interest>>

    /** Adds (no id) or changes (with an id) a skill, a language or an interest, by kind. */
    @FormUrlEncoded
    @POST("profile/save_skill")
    suspend fun saveSkill(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /** Deletes a skill, a language or an interest, by kind and id. */
    @FormUrlEncoded
    @POST("profile/delete_skill")
    suspend fun deleteSkill(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /** Another user's public profile: personal data, education, work, skills, languages, interests, badges, e-portfolio. */
    @GET("profile/public_profile")
    suspend fun getPublicProfile(@Query("user_id") userId: String): BaseWrapper<PublicProfileWrapper>
}
