package com.dratelin.data.models.attachment

import com.squareup.moshi.Json

/**
 * A comment on an attachment. A comment being sent is shown before the server has it
 * ([isSending]); one the server refused is kept with [isFailed] so that it can be sent again.
 */
class AttachmentComment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "created") val created: String? = null,
    @Transient var isSending: Boolean = false,
    @Transient var isFailed: Boolean = false
)
