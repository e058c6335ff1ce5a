package com.dratelin.data.daos.discussions

import com.dratelin.data.models.NoContentBaseWrapper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit endpoints of the discussion rooms.
 */
interface RemoteDiscussionRoomsDao {

    @FormUrlEncoded
    @POST("discussions/delete_room")
    suspend fun deleteRoom(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper
}
