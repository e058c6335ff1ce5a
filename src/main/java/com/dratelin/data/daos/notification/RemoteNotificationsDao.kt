package com.dratelin.data.daos.notification

import com.dratelin.data.models.notification.NotificationWrapper
import com.dratelin.data.network.CNSPagination
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * [RemoteNotificationsDao] will use to fetch the data from the remote source
 *
 */
interface RemoteNotificationsDao {

    /**
     * Get remote notification list
     *
     * @param fields [Map] with optional request params
     * @return [NotificationWrapper] with parsed list of notifications
     *
     */
    @CNSPagination
    @GET("notifications")
    suspend fun getNotificationList(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): NotificationWrapper

    /**
     * Get remote notification Count
     *
     * @param fields [Map] with optional request params
     * @return [NotificationWrapper] with the parsed unseen count
     *
     */
    @CNSPagination
    @GET("notifications/unseenCount")
    suspend fun getNotificationCount(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): NotificationWrapper
}
