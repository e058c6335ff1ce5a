/*
 * Reads and saves the signed-in user's three-word home address on the app's back end, as one GET
 * and one form POST.
 */
package com.dratelin.data.daos.homelocation

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.homelocation.ThreeWordsWraper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in user's home location, kept by the app's back end as a what3words address.
 */
interface RemoteHomeLocationDao {

    /**
     * The address comes as a ThreeWordsWraper inside the BaseWrapper.
     */
    @GET("Users/get_w3w")
    suspend fun getW3W(): BaseWrapper<ThreeWordsWraper>

    /**
     * A null threeWord makes Retrofit leave the w3w field out of the form.
     */
    @FormUrlEncoded
    @POST("Users/save_w3w")
    suspend fun saveW3W(@Field("w3w") threeWord: String?): NoContentBaseWrapper
}
