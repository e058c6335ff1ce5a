package com.dratelin.digitallibrary

import com.dratelin.data.models.digitallibrary.Attachment

/**
 * The id a row's rating is sent for: the attachment's own id.
 */
internal val Attachment.attachmentRatingId: String?
    get() = id
