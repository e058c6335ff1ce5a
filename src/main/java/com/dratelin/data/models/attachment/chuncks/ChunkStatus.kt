/*
 * Three upload states that a part moves through, carried in ChunkStatusPayload.
 */
package com.dratelin.data.models.attachment.chuncks

/**
 * Where the upload of one part stands.
 */
enum class ChunkStatus {
    CALLING, SUCCESS, ERROR
}
