package com.dratelin.data.repositories.notification

import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.models.notification.NotificationWrapper

class NotificationRepositoryImpl(
    private val remoteNotificationsDao: RemoteNotificationsDao
) : NotificationRepository {

    override suspend fun getNotificationUnseenCount(): NotificationWrapper {
        return remoteNotificationsDao.getNotificationCount(emptyMap())
    }
}
