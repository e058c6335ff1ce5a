package com.dratelin.data.models.notification

/**
 * The body of an announcement notification: the link it opens and the app that link belongs to.
 */
data class AnnouncementNotificationBody(
    val url: String? = null,
    val targetApp: String? = null
)
