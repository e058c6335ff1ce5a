package com.dratelin.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * The body of a mail notification: the message and its subject.
 */
data class MailboxNotificationBody(
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("title")
    val title: String? = null
)
