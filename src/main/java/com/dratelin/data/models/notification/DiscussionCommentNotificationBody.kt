package com.dratelin.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * The body of a discussion room comment notification: the room, and the post commented on.
 */
data class DiscussionCommentNotificationBody(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("room_title")
    val roomTitle: String? = null,
    @SerializedName("post_id")
    val postId: String? = null,
    @SerializedName("comment_title")
    val commentTitle: String? = null
)
