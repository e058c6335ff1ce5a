/*
 * Calls RemoteNotificationsDao with field maps: an empty map for the count, and the page plus a
 * fixed size for the list.
 */
package com.dratelin.data.repositories.notification

import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.models.notification.NotificationWrapper

class NotificationRepositoryImpl(
    private val remoteNotificationsDao: RemoteNotificationsDao
) : NotificationRepository {

    override suspend fun getNotificationUnseenCount(): NotificationWrapper {
        return remoteNotificationsDao.getNotificationCount(emptyMap())
    }

    override suspend fun getNotificationList(pageNumber: Int): NotificationWrapper {
        // The notification client adds no paging fields itself (see CNSPagination).
        return remoteNotificationsDao.getNotificationList(mapOf("page" to pageNumber, "limit" to PAGE_SIZE))
    }

    private companion object {
        /**
         * Every list page asks for 20 items, e.g. page 2 sends {page=2, limit=20}. These values
         * are Ints, not strings.
         */
        const val PAGE_SIZE = 20
    }
}
