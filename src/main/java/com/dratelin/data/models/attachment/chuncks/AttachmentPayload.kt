package com.dratelin.data.models.attachment.chuncks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the upload service sends once the files are stored: the attachment's fields, and the cover
 * file's path and type.
 */
@Parcelize
data class AttachmentPayload(
    val attachmentData: Map<String, String?>,
    val filesPath: String?,
    val mimeType: String?
) : Parcelable
