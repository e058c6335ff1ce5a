/*
 * Declares the e-portfolio calls: option lists chosen by a path segment, and a multipart save
 * where the same call adds or edits. Details and comments are read through query maps, and a form
 * POST adds a comment. Path values are placed into the URL exactly as passed, so the caller must
 * give a kind or action the server knows.
 */
package com.dratelin.data.daos.eportfolio

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.eportfolio.EPortfolioComment
import com.dratelin.data.models.eportfolio.EPortfolioOption
import com.dratelin.data.models.eportfolio.details.EPortfolioDetailsWraper
import com.dratelin.data.models.profile.EPortfolio
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the e-portfolio.
 */
interface RemoteEPortfolioDao {

    /** The choices of one kind: courses, sharing_levels or types. */
    @GET("eportfolio/{kind}")
    suspend fun getOptions(@Path("kind") kind: String): BaseWrapper<List<EPortfolioOption>>

    /** Adds an entry ("add") or saves an edited one ("edit"), with its file and cover image. */
    @Multipart
    @POST("eportfolio/{action}")
    suspend fun saveEntry(
        @Path("action") action: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): BaseWrapper<EPortfolio>

    /**
     * The entry is named in a query map that the caller builds.
     */
    @GET("eportfolio/details")
    suspend fun getDetails(@QueryMap query: Map<String, String>): BaseWrapper<EPortfolioDetailsWraper>

    /**
     * Comments come as a bare list, keyed in the query map the same way as details.
     */
    @GET("eportfolio/comments")
    suspend fun getComments(@QueryMap query: Map<String, String>): BaseWrapper<List<EPortfolioComment>>

    /**
     * This write returns the stored comment as an EPortfolioComment rather than a reply with no
     * content.
     */
    @FormUrlEncoded
    @POST("eportfolio/add_comment")
    suspend fun addComment(@FieldMap fields: Map<String, String>): BaseWrapper<EPortfolioComment>
}
