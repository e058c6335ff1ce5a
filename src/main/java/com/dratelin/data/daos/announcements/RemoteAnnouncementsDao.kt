package com.dratelin.data.daos.announcements

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.announcements.Announcement
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * [RemoteAnnouncementsDao] will use to fetch the data from the remote source
 *
 */
interface RemoteAnnouncementsDao {

    /**
     * Get the details of one announcement
     *
     * @param id the announcement's id
     * @return A parsed [BaseWrapper] that contains the announcement with its details.
     */
    @GET("announcements/details")
    suspend fun getAnnouncementDetails(@Query("id") id: String?): BaseWrapper<Announcement>
}
