package com.dratelin.data.daos.surveys

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.surveys.Survey
import com.dratelin.data.network.Pagination
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the surveys.
 */
interface RemoteSurveysDao {

    /**
     * One page of the surveys open to the signed-in user, those whose title holds the search text
     * when one is given.
     */
    @Pagination
    @GET("surveys/list_surveys")
    suspend fun getListSurveys(@QueryMap fields: Map<String, String>): BaseWrapper<List<Survey>>
}
