/*
 * Declares the discussion calls around rooms, their posts and comments. Reads take a query map
 * and, except for the student list, carry IncludeChildId. Every write is a form POST of a field
 * map, so the room, post or comment being acted on is named inside that map by the caller.
 */
package com.dratelin.data.daos.discussions

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.discussions.DiscussionCommentsWrapper
import com.dratelin.data.models.discussions.DiscussionPost
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.discussions.RoomDetails
import com.dratelin.data.models.discussions.Student
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the discussion rooms.
 */
interface RemoteDiscussionRoomsDao {

    /**
     * This is the only map that admits null values, but Retrofit rejects a null value in a
     * FieldMap with an exception, so unset keys must be dropped first.
     */
    @FormUrlEncoded
    @POST("discussions/delete_room")
    suspend fun deleteRoom(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper

    @IncludeChildId
    @GET("discussions/rooms")
    suspend fun getRooms(@QueryMap query: Map<String, String>): BaseWrapper<List<DiscussionRoom>>

    /**
     * It takes no parameters and lacks IncludeChildId, unlike the other reads.
     */
    @GET("discussions/students")
    suspend fun getStudents(): BaseWrapper<List<Student>>

    @FormUrlEncoded
    @POST("discussions/add_room")
    suspend fun addRoom(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Editing a room and changing its settings are separate posts to different paths.
     */
    @FormUrlEncoded
    @POST("discussions/edit_room")
    suspend fun editRoom(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @IncludeChildId
    @GET("discussions/room_details")
    suspend fun getRoomDetails(@QueryMap query: Map<String, String>): BaseWrapper<RoomDetails>

    @FormUrlEncoded
    @POST("discussions/room_settings")
    suspend fun editRoomSettings(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Posts and comments are read with query maps, so ids and any paging keys are named by the
     * caller.
     */
    @IncludeChildId
    @GET("discussions/posts")
    suspend fun getPosts(@QueryMap query: Map<String, String>): BaseWrapper<List<DiscussionPost>>

    @FormUrlEncoded
    @POST("discussions/add_post")
    suspend fun addPost(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("discussions/delete_post")
    suspend fun deletePost(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * The topic to approve travels inside the fields map, like the other writes.
     */
    @FormUrlEncoded
    @POST("discussions/approve")
    suspend fun approveTopic(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Comments come in a DiscussionCommentsWrapper rather than a bare list.
     */
    @IncludeChildId
    @GET("discussions/comments")
    suspend fun getComments(@QueryMap query: Map<String, String>): BaseWrapper<DiscussionCommentsWrapper>

    @FormUrlEncoded
    @POST("discussions/add_comment")
    suspend fun addComment(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
