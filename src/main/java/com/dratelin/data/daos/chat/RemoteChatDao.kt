/*
 * Declares the Retrofit endpoints for chat users: checking and toggling blocks, paging threads,
 * listing group participants, roles, blocked users and users' basic details. getThreads and
 * getGroupThreads request the same ChatsUsers/user_list path. They differ only in the element type
 * the paginated body is parsed into.
 */
package com.dratelin.data.daos.chat

import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Block
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.user.User
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RemoteChatDao {

    @GET("ChatsUsers/check_blocked/{blockUserId}")
    suspend fun checkBlockedUser(@Path("blockUserId") blockUserId: String): BaseWrapper<Block>

    @GET("ChatsUsers/user_list")
    suspend fun getThreads(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): BasePaginationWrapper<Thread>

    /**
     * The response is parsed as ThreadUser items instead of Thread, so the caller must pick the
     * method that matches the shape the server returns for the fields it sends.
     */
    @GET("ChatsUsers/user_list")
    suspend fun getGroupThreads(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): BasePaginationWrapper<ThreadUser>

    @GET("ChatsUsers/list_group_participants")
    suspend fun getListGroupParticipants(
        @Query("thread_id") threadID: String
    ): BaseWrapper<List<ThreadUser>>

    @GET("DynamicRoles/get_roles")
    suspend fun getRoles(): BaseWrapper<List<Role>>

    @GET("ChatsUsers/get_block_users")
    suspend fun getBlockedUsers(): BaseWrapper<List<User>>

    @FormUrlEncoded
    @POST("ChatsUsers/block_users")
    suspend fun toggleUserBlockStatus(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<Block>

    @FormUrlEncoded
    @POST("users/get_users_baisc_details")
    suspend fun getUsersBasicDetails(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<List<User>>
}
