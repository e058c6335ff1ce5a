/*
 * Tags each part with the kind of file it uploads, as ChunkStatusPayload carries it.
 */
package com.dratelin.data.models.attachment.chuncks

/**
 * Which file a part belongs to: the main file, a sub-file, the cover or a sub-cover.
 */
enum class ChunkUploadingType {
    UPLOAD_S3_FILE, UPLOAD_SUB_S3_FILE, UPLOAD_S3_COVER_FILE, UPLOAD_S3_SUB_COVER_FILE
}
