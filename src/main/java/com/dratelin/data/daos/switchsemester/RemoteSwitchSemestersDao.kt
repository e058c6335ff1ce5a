/*
 * Reads the user's semesters, and posts a form that answers a SemesterWrapper.
 */
package com.dratelin.data.daos.switchsemester

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchsemester.Semester
import com.dratelin.data.models.switchsemester.SemesterWrapper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoteSwitchSemestersDao {

    @GET("semesters/user_semesters")
    suspend fun getSemesters(): BaseWrapper<List<Semester>>

    /**
     * Each value is sent as its toString() text. Retrofit throws before sending if any value is
     * null, although the type allows null.
     */
    @FormUrlEncoded
    @POST("semesters/generate_semester_token")
    suspend fun generateSemesterToken(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<SemesterWrapper>
}
