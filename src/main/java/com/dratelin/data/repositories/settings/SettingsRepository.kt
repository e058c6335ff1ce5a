/*
 * Declares the settings and notification operations. Each suspends and returns a wrapper: a typed
 * payload for the language, version and status lookups, and NoContentBaseWrapper for the four
 * notification actions.
 */
package com.dratelin.data.repositories.settings

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.settings.AppVersion
import com.dratelin.data.models.settings.NotificationStatus
import com.dratelin.data.models.settings.SettingsWrapper

interface SettingsRepository {
    suspend fun changeLanguage(language: String): BaseWrapper<SettingsWrapper>
    suspend fun getAppVersion(appId: String, version: String): BaseWrapper<AppVersion>
    suspend fun getNotificationStatus(): BaseWrapper<NotificationStatus>
    suspend fun notificationToggle(): NoContentBaseWrapper
    suspend fun notificationRegistration(): NoContentBaseWrapper
    suspend fun updateNotificationStatus(uuid: String): NoContentBaseWrapper
    suspend fun saveAnnouncementNotificationData(uuid: String, targetApp: String): NoContentBaseWrapper
}
