/*
 * Declares the two notification reads, the unseen count and a page of the list. Both come back as
 * the same NotificationWrapper type rather than a BaseWrapper.
 */
package com.dratelin.data.repositories.notification

import com.dratelin.data.models.notification.NotificationWrapper

/**
 * The notifications of the signed-in user: the unseen count that the main screen shows on its
 * bottom bar, and the pages of the notification list.
 */
interface NotificationRepository {
    suspend fun getNotificationUnseenCount(): NotificationWrapper

    /**
     * One page of the user's notifications, newest first; pages count from 0.
     */
    suspend fun getNotificationList(pageNumber: Int): NotificationWrapper
}
