/*
 * Calls the what3words conversion endpoints, relative to the base url of the Retrofit instance
 * that builds this interface.
 */
package com.dratelin.data.daos.homelocation

import com.dratelin.data.models.homelocation.w3w.W3WResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The what3words API: a point to its three words and back.
 */
interface RemoteW3WDao {

    /**
     * coordinates is one string: latitude, then longitude, joined by a comma.
     */
    @GET("convert-to-3wa")
    suspend fun convertTo3wa(@Query("coordinates") coordinates: String): W3WResponse

    /**
     * words is the whole three-word address as one string.
     */
    @GET("convert-to-coordinates")
    suspend fun convertToCoordinates(@Query("words") words: String): W3WResponse
}
