/*
 * Declares the Retrofit endpoints for the chat service: creating, renaming and deleting groups,
 * adding and removing participants, multipart attachment upload, paging messages, and reading or
 * updating a user's status. Paths are relative, so each resolves against the base URL of the
 * Retrofit instance built for this interface. Some paths carry a v1/ segment and some do not.
 */
package com.dratelin.data.daos.chat

import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.chat.GroupWrapper
import com.dratelin.data.models.chat.MessagesWrapper
import com.dratelin.data.models.chat.Status
import com.dratelin.data.models.chat.UserStatusWrapper
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface RemoteChatServiceDao {

    @FormUrlEncoded
    @POST("v1/create-group")
    suspend fun createGroup(
        @FieldMap query: Map<String, @JvmSuppressWildcards Any?>
    ): GroupWrapper

    @FormUrlEncoded
    @POST("v1/update-group-name")
    suspend fun updateGroupName(
        @FieldMap query: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("delete-participants")
    suspend fun deleteParticipants(
        @FieldMap query: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("add-participants")
    suspend fun addParticipants(
        @FieldMap query: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("v1/delete-group")
    suspend fun deleteGroup(
        @FieldMap query: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    @Multipart
    @POST("v1/attachment")
    suspend fun uploadAttachment(
        @Part parts: List<MultipartBody.Part>
    )

    @GET("list-messages/{threadId}/{pageState}/")
    suspend fun getListMessages(
        @Path("threadId") threadId: String,
        @Path("pageState") pageState: String?,
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): MessagesWrapper

    @FormUrlEncoded
    @POST("update-status/")
    suspend fun updateUserStatus(
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): UserStatusWrapper<Status>

    @GET("v1/user-status/{id}/")
    suspend fun getUserStatus(
        @Path("id") id: String?,
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): UserStatusWrapper<Status>
}
