package com.dratelin.data.repositories.notification

import com.dratelin.data.models.notification.NotificationWrapper

/**
 * The notifications of the signed-in user. The main screen takes it for its view model and shows
 * the unseen count on its bottom bar; the notification list joins it with the notifications feature.
 */
interface NotificationRepository {
    suspend fun getNotificationUnseenCount(): NotificationWrapper
}
