/*
 * Reads a media file's duration from its metadata and releases the retriever on every path.
 */
package com.dratelin.chat.chatmessages

import android.media.MediaMetadataRetriever
import java.io.File

/**
 * The play length of an audio file in milliseconds; 0 when it cannot be read.
 */
internal fun getDuration(file: File): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.absolutePath)
        // A missing or non-numeric duration value also gives 0.
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (exception: RuntimeException) {
        0L
    } finally {
        retriever.release()
    }
}
