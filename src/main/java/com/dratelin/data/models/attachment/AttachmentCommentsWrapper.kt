package com.dratelin.data.models.attachment

import com.squareup.moshi.Json

/**
 * A page of an attachment's comments and how many comments it has in all.
 */
class AttachmentCommentsWrapper(
    @Json(name = "count") val count: Int? = null,
    @Json(name = "comments") val comments: List<AttachmentComment>? = null
)
