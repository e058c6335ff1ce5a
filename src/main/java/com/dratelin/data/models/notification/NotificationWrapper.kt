package com.dratelin.data.models.notification

import com.squareup.moshi.Json

/**
 * The notification service's answer: how many of the user's notifications are unseen, or a page
 * of the user's notifications.
 */
data class NotificationWrapper(
    @Json(name = "unseen_count")
    val unseenCount: Int? = null,
    @Json(name = "notifications")
    val notifications: List<NotificationMessage>? = null
)
