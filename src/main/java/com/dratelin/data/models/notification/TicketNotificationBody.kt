package com.dratelin.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * The body of a support ticket notification.
 */
data class TicketNotificationBody(
    @SerializedName("ticket_id")
    val ticketId: String? = null
)
