package com.dratelin.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * The body of an announcement notification: the announcement and its title, or the link it opens
 * and the app that link belongs to.
 */
data class AnnouncementNotificationBody(
    val url: String? = null,
    val targetApp: String? = null,
    @SerializedName("announcement_id")
    val announcementId: String? = null,
    @SerializedName("title")
    val title: String? = null
)
