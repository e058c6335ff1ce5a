package com.dratelin.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * The body of a homework or exam notification.
 */
data class AssignmentNotificationBody(
    @SerializedName("assignment_id")
    val assignmentId: String? = null
)
