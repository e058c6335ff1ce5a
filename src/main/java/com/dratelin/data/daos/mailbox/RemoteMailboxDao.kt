/*
 * Declares the mailbox's Retrofit calls. Four folder listings share one search-and-page shape, and
 * two detail reads take a message id. Form posts delete, restore and reply, and a multipart post
 * sends. The last three calls look up the roles, users and schools that recipients are picked
 * from. Every call suspends and answers a BaseWrapper, and the calls that change a message read
 * their payload as Any.
 */
package com.dratelin.data.daos.mailbox

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.DraftResponse
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.models.mailbox.InboxResponse
import com.dratelin.data.models.mailbox.MessageRoleResponse
import com.dratelin.data.models.mailbox.OutboxDetailsResponse
import com.dratelin.data.models.mailbox.OutboxResponse
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.models.mailbox.School
import com.dratelin.data.models.mailbox.TrashResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The mailbox back end: the four folders (paged, searchable), a message's details, sending,
 * replying, moving to the trash and back, and the roles, schools and users one can write to.
 */
interface RemoteMailboxDao {

    /**
     * Each folder listing takes these two query parameters: an empty search is still sent, as
     * search=, and page goes as its decimal text.
     */
    @GET("mailbox/inbox")
    suspend fun getInbox(@Query("search") search: String, @Query("page") page: Int): BaseWrapper<InboxResponse>

    /**
     * Same shape as getInbox, read as an OutboxResponse.
     */
    @GET("mailbox/outbox")
    suspend fun getOutbox(@Query("search") search: String, @Query("page") page: Int): BaseWrapper<OutboxResponse>

    /**
     * Same shape as getInbox, read as a DraftResponse.
     */
    @GET("mailbox/drafts")
    suspend fun getDrafts(@Query("search") search: String, @Query("page") page: Int): BaseWrapper<DraftResponse>

    /**
     * Same shape as getInbox, read as a TrashResponse.
     */
    @GET("mailbox/trash")
    suspend fun getTrash(@Query("search") search: String, @Query("page") page: Int): BaseWrapper<TrashResponse>

    /**
     * message_id is a query parameter here, while the posts below send it as a form field.
     */
    @GET("mailbox/inbox_details")
    suspend fun getInboxDetails(@Query("message_id") messageId: String): BaseWrapper<InboxDetailsResponse>

    /**
     * Outgoing messages have their own details type, so this read and getInboxDetails are not
     * interchangeable.
     */
    @GET("mailbox/outbox_details")
    suspend fun getOutboxDetails(@Query("message_id") messageId: String): BaseWrapper<OutboxDetailsResponse>

    /**
     * Moves a message to the trash; a draft, or a message already in the trash, goes for good.
     */
    @FormUrlEncoded
    @POST("mailbox/delete")
    suspend fun deleteMessage(@Field("message_id") messageId: String): BaseWrapper<Any>

    /**
     * message_id goes as a form field, as in deleteMessage.
     */
    @FormUrlEncoded
    @POST("mailbox/restore")
    suspend fun restoreMessage(@Field("message_id") messageId: String): BaseWrapper<Any>

    /**
     * Sends a message, or saves it as a draft (type "draft"), with its attachments as file parts.
     */
    @Multipart
    @POST("mailbox/send")
    suspend fun sendMessage(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part attachments: List<MultipartBody.Part>
    ): BaseWrapper<Any>

    /**
     * All four values are non-null strings, so each field is always sent, even when it is empty.
     */
    @FormUrlEncoded
    @POST("mailbox/reply")
    suspend fun replyMessage(
        @Field("message_id") messageId: String,
        @Field("subject") subject: String,
        @Field("body") body: String,
        @Field("recipient_id") recipientId: String
    ): BaseWrapper<Any>

    @GET("mailbox/message_roles")
    suspend fun getMessageRoles(@QueryMap params: Map<String, String>): BaseWrapper<List<MessageRoleResponse>>

    /**
     * Same map-of-query-parameters shape as getMessageRoles. The caller's keys decide which users
     * come back.
     */
    @GET("mailbox/users_by_role")
    suspend fun getUserByRole(@QueryMap params: Map<String, String>): BaseWrapper<List<RecipientByRole>>

    /**
     * Takes no parameters. School here is the mailbox model, not the one in switchschools.
     */
    @GET("mailbox/schools")
    suspend fun getSchoolList(): BaseWrapper<List<School>>
}
