package com.dratelin.data.models.attachment.chuncks

import android.content.Intent
import com.dratelin.data.network.errorhandling.Resource
import java.io.File

/**
 * The state of one part's upload with all that is needed to send it again.
 */
data class ChunkStatusPayload(
    val chunkUploadingType: ChunkUploadingType,
    val chunkStatus: ChunkStatus,
    val errorCounter: Int,
    val fileNumber: Int,
    val index: String,
    val linkUrl: String,
    val chunkFile: File,
    val contentType: String?,
    val key: String?,
    val uploadId: String?,
    val attachmentPayload: AttachmentPayload,
    val hasManyLinks: Boolean?,
    val noOfLinks: Int,
    val listOfLinks: List<String>,
    val intent: Intent? = null,
    val resource: Resource.Error<*>? = null
)
