package com.dratelin.data.models.attachment.chuncks

/**
 * The answer to starting a chunked upload: its key, its upload id and the parts already there.
 */
data class ChunksInitiateWrapper(
    val key: String? = null,
    val uploadId: String? = null,
    val parts: List<Part>? = null
)
