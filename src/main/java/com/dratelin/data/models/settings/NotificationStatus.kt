package com.dratelin.data.models.settings

/**
 * Whether push notifications are allowed for the user.
 */
data class NotificationStatus(
    val enabled: Boolean? = null
)
