/*
 * Holds a discussion comment from the api together with its sending state in the app. A newly
 * built comment gets a fresh random localId. copy passes that id along, so updating isSent or
 * isRetrying through copy keeps the same identity.
 */
package com.dratelin.data.models.discussions

import com.squareup.moshi.Json
import java.util.UUID

/**
 * A comment on a discussion post. [localId] tells a comment apart while it is being sent;
 * [isSent] is true while it is on its way and [isRetrying] when sending failed.
 */
data class DiscussionComment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "creator_id") val creatorId: String? = null,
    @Json(name = "content") val postContent: String? = null,
    @Json(name = "user_photo") val profileImage: String? = null,
    @Json(name = "created") val createdAt: String? = null,
    @Json(name = "approved") val approved: Boolean = false,
    @Transient val localId: String = UUID.randomUUID().toString(),
    @Transient val isRetrying: Boolean = false,
    @Transient val isSent: Boolean = false
) {
    /**
     * Declared in the body, so copy, equals and hashCode ignore it, and every copy starts with it
     * false.
     */
    @Transient
    var isDeleting: Boolean = false
}
