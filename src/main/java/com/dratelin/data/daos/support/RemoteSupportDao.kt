/*
 * Declares the support tickets' Retrofit calls. Reads are GETs whose filters and ids come in the
 * caller's query map. Comments and ticket updates go as form posts. New tickets go as a multipart
 * post with files, and the option lists come from one path-based read.
 */
package com.dratelin.data.daos.support

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.support.SupportComment
import com.dratelin.data.models.support.SupportOption
import com.dratelin.data.models.support.SupportWrapper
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
 * Retrofit endpoints of the support tickets.
 */
interface RemoteSupportDao {

    /**
     * Each map entry becomes one query parameter, so filters and paging are whatever keys the
     * caller puts in.
     */
    @GET("support/tickets")
    suspend fun getTickets(@QueryMap query: Map<String, String>): BaseWrapper<List<SupportWrapper>>

    /**
     * Takes a query map like getTickets but answers a single SupportWrapper.
     */
    @GET("support/ticket_details")
    suspend fun getTicketDetails(@QueryMap query: Map<String, String>): BaseWrapper<SupportWrapper>

    /**
     * Answers the list of comments.
     */
    @GET("support/comments")
    suspend fun getComments(@QueryMap query: Map<String, String>): BaseWrapper<List<SupportComment>>

    /**
     * Answers a single SupportComment instead of no content.
     */
    @FormUrlEncoded
    @POST("support/add_comment")
    suspend fun addComment(@FieldMap fields: Map<String, String>): BaseWrapper<SupportComment>

    @Multipart
    @POST("support/add_ticket")
    suspend fun addTicket(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part attachments: List<MultipartBody.Part>
    ): NoContentBaseWrapper

    /** The choices of one kind: types, modules, priorities, statuses or schools. */
    @GET("support/{kind}")
    suspend fun getOptions(@Path("kind") kind: String): BaseWrapper<List<SupportOption>>

    /**
     * A form post of the caller's map, like addComment, but it answers no comment.
     */
    @FormUrlEncoded
    @POST("support/update_ticket")
    suspend fun updateTicket(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
