/*
 * Declares the digital library calls: a list of attachments and a form POST that records a view.
 */
package com.dratelin.data.daos.digitallibrary

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.network.IncludeChildId
import com.dratelin.data.network.Pagination
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RemoteDigitalLibraryDao {

    /**
     * Only the list read is marked Pagination and IncludeChildId; its filters travel in the query
     * map.
     */
    @IncludeChildId
    @Pagination
    @GET("digital_library/get_digital_library")
    suspend fun getDigitalLibrary(@QueryMap fields: Map<String, String>): BaseWrapper<List<Attachment>>

    /**
     * This posts under the attachments path, with the viewed item named inside the fields map.
     */
    @FormUrlEncoded
    @POST("attachments/add_view")
    suspend fun addView(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
