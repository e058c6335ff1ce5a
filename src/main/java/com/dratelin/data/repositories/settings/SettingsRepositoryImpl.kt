/*
 * Builds string-keyed parameter maps for settings and notification requests and passes them to
 * RemoteSettingsDao, returning its wrappers unchanged. Only changeLanguage touches local state:
 * after a successful call it writes the returned auth token into Prefs. Notification toggle and
 * registration first fetch the current Firebase Messaging token, then send it together with the
 * device uuid stored in Prefs.
 */
package com.dratelin.data.repositories.settings

import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.settings.AppVersion
import com.dratelin.data.models.settings.NotificationStatus
import com.dratelin.data.models.settings.SettingsWrapper
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toString
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import java.util.Date
import java.util.UUID

class SettingsRepositoryImpl(
    private val remoteSettingsDao: RemoteSettingsDao,
    private val prefs: Prefs
) : SettingsRepository {

    override suspend fun changeLanguage(language: String): BaseWrapper<SettingsWrapper> {
        val params = mapOf("lang" to language)
        val result = remoteSettingsDao.changeUserLanguage(params)
        // Prefs is written only when success is exactly true. A null or false flag leaves the
        // stored token untouched, while success with null data clears it.
        if (result.success == true) {
            prefs.authenticationToken = result.data?.authToken
        }
        return result
    }

    override suspend fun getAppVersion(appId: String, version: String): BaseWrapper<AppVersion> {
        val params = mapOf("app_id" to appId, "version" to version)
        return remoteSettingsDao.getAppVersion(params)
    }

    override suspend fun getNotificationStatus(): BaseWrapper<NotificationStatus> {
        return remoteSettingsDao.getNotificationStatus()
    }

    override suspend fun notificationToggle(): NoContentBaseWrapper {
        // await suspends until Firebase returns the messaging token and throws if the task fails,
        // so in that case no request reaches the DAO.
        val token = FirebaseMessaging.getInstance().token.await()
        val params = mapOf(
                "device_id" to UUID.randomUUID().toString(),
                "device_id" to prefs.uuid,
                "OS" to "0",
                "device_token" to token
        )
        return remoteSettingsDao.notificationToggle(params)
    }

    override suspend fun notificationRegistration(): NoContentBaseWrapper {
        val token = FirebaseMessaging.getInstance().token.await()
        val params = mapOf(
            "device_id" to prefs.uuid,
            "OS" to "0",
            "device_token" to token,
            "app_id" to "com.example.app"
        )
        return remoteSettingsDao.notificationRegistration(params)
    }

    override suspend fun updateNotificationStatus(uuid: String): NoContentBaseWrapper {
        val params = mapOf("uuid" to uuid)
        return remoteSettingsDao.updateNotificationStatus(params)
    }

    override suspend fun saveAnnouncementNotificationData(
            uuid: String,
            targetApp: String
    ): NoContentBaseWrapper {
        // open_time records when the call was made, formatted by the imported Date.toString
        // extension with a year-to-second pattern.
        val params = mapOf(
                "uuid" to uuid,
                "OS" to "0",
                "target_app" to targetApp,
                "open_time" to Date().toString("yyyy-MM-dd HH:mm:ss")

        )
        return remoteSettingsDao.saveAnnouncementNotificationData(params)
    }
}
