package com.dratelin.data.daos.settings

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.settings.AppVersion
import com.dratelin.data.models.settings.NotificationStatus
import com.dratelin.data.models.settings.SettingsWrapper
import com.dratelin.data.network.IgnoreRefreshToken
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * [RemoteSettingsDao] will use to fetch the data from the remote source
 *
 */
interface RemoteSettingsDao {

    /**
     * Get App version
     *
     * @param fields [Map] with optional request params
     *
     * @return A parsed [BaseWrapper] that contains app version info.
     *
     */
    @IgnoreRefreshToken
    @GET("settings/check_app_version")
    suspend fun getAppVersion(@QueryMap fields: Map<String, String>): BaseWrapper<AppVersion>

    /**
     * Change user language
     *
     * @param fields [Map] with optional request params
     *
     * @return A parsed [BaseWrapper] that contains settings response.
     *
     */
    @FormUrlEncoded
    @POST("settings/change_language")
    suspend fun changeUserLanguage(@FieldMap fields: Map<String, String>): BaseWrapper<SettingsWrapper>

    /**
     * fetch the notification status info from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains notifications settings  info.
     */
    @GET("Notifications/allow_notification")
    suspend fun getNotificationStatus(): BaseWrapper<NotificationStatus>

    /**
     * Notification toggle
     *
     * @param fields [Map] with optional request params
     * @return [NoContentBaseWrapper]
     */
    @FormUrlEncoded
    @POST("Notifications/allow_notification")
    suspend fun notificationToggle(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper

    /**
     * Notification registration in server
     *
     * @param fields [Map] with optional request params
     * @return [NoContentBaseWrapper]
     */
    @FormUrlEncoded
    @POST("Notifications/user_device_data")
    suspend fun notificationRegistration(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper

    /**
     * Update notification status
     *
     * @param fields [Map] with optional request params
     * @return [NoContentBaseWrapper]
     */
    @FormUrlEncoded
    @POST("notifications/update_notificationLog_status")
    suspend fun updateNotificationStatus(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Save announcement notification data
     *
     * @param fields [Map] with optional request params
     * @return [NoContentBaseWrapper]
     */
    @FormUrlEncoded
    @POST("Notifications/saveAnnouncementNotificationData")
    suspend fun saveAnnouncementNotificationData(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper
}
