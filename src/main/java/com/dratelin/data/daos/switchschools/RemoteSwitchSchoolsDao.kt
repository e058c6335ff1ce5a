/*
 * Reads the user's schools, then posts a chosen school_id and answers the SchoolToken for it.
 */
package com.dratelin.data.daos.switchschools

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchschools.School
import com.dratelin.data.models.switchschools.SchoolToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * [RemoteSwitchSchoolsDao] will use to fetch the user's schools and the token of one of them.
 */
interface RemoteSwitchSchoolsDao {

    @GET("schools/user_schools")
    suspend fun getSchools(): BaseWrapper<List<School>>

    /**
     * A null schoolId makes Retrofit leave school_id out of the form entirely.
     */
    @FormUrlEncoded
    @POST("schools/change_school")
    suspend fun changeSchool(@Field("school_id") schoolId: String?): BaseWrapper<SchoolToken>
}
