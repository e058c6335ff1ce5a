/*
 * Declares one Retrofit call that asks the back end which of the given attachment ids it has
 * deleted.
 */
package com.dratelin.data.daos.offlinevideos

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The answer list may be null, and so may each item in it, so callers must handle both.
 */
interface RemoteOfflineVideosDao {

    /**
     * Which of the given attachment ids (comma separated in "ids") the school has deleted.
     */
    @FormUrlEncoded
    @POST("attachments/check_deleted_attachments")
    suspend fun checkDeletedAttachment(@FieldMap fields: Map<String, String>): BaseWrapper<List<DeletedAttachment?>?>
}
