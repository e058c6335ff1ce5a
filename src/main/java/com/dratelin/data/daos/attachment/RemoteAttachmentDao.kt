/*
 * Declares the Retrofit endpoints for attachments: reading details and upload settings, uploading,
 * paging and adding comments, reacting, rating, and the Chunks calls for uploading in parts. Each
 * method is a suspend call whose body is parsed into the declared wrapper, and a non-2xx status
 * comes back as an HttpException thrown from the call, not as a wrapper. GET methods send their
 * map as URL-encoded query parameters; form POSTs send it as a url-encoded body.
 */
package com.dratelin.data.daos.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.PartList
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.rating.RatingResult
import com.dratelin.data.network.Pagination
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RemoteAttachmentDao {

    @GET("attachments/get_attachment_details")
    suspend fun getAttachmentDetails(
        @QueryMap fields: Map<String, String>
    ): BaseWrapper<Attachment>

    @GET("attachments/get_upload_attachment_settings")
    suspend fun getAttachmentData(
        @QueryMap fields: Map<String, String>
    ): BaseWrapper<AttachmentData>

    @FormUrlEncoded
    @POST("attachments/upload_attachment")
    suspend fun uploadAttachment(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    @Pagination
    @GET("attachments/get_attachment_comments")
    suspend fun getAttachmentComments(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): BaseWrapper<AttachmentCommentsWrapper>

    @FormUrlEncoded
    @POST("attachments/add_attachment_comment")
    suspend fun addAttachmentComment(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("attachments/add_reaction")
    suspend fun addReaction(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("ratings/add_rating")
    suspend fun addRate(@FieldMap fields: Map<String, String>): BaseWrapper<RatingResult>

    @FormUrlEncoded
    @POST("Chunks/initiate")
    suspend fun chunksInitiate(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<ChunksInitiateWrapper>

    @FormUrlEncoded
    @POST("Chunks/complet_chunk")
    suspend fun completeChunk(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    /**
     * Unlike the other two Chunks calls, its map is typed String to String, so every value must
     * already be text.
     */
    @FormUrlEncoded
    @POST("Chunks/list_parts")
    suspend fun checkParts(@FieldMap fields: Map<String, String>): BaseWrapper<PartList>
}
