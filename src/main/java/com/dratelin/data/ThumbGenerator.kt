/*
 * Grabs a frame near the start of a video as a thumbnail, either from a path or from a URI
 * resolved through a Context. Each function releases its retriever in finally and never throws: it
 * logs any exception and returns a 1x1 ARGB_8888 bitmap instead.
 */
package com.dratelin.data

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import java.util.HashMap

fun generateThumbnailFromVideo(videoPath: String?): Bitmap {
    var retriever: MediaMetadataRetriever? = null
    var bitmap: Bitmap? = null
    try {
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath, HashMap())
        // The time is in microseconds, so this asks for the frame closest to 1 µs. A null result
        // also falls back to the 1x1 bitmap.
        bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        retriever?.release()
    }
    return bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}

fun generateThumbnailFromLocalVideo(context: Context?, videoPath: String?): Bitmap {
    var retriever: MediaMetadataRetriever? = null
    var bitmap: Bitmap? = null
    try {
        retriever = MediaMetadataRetriever()
        // A null path passes a null Uri, which setDataSource rejects, so the placeholder is
        // returned.
        retriever.setDataSource(context, if (videoPath != null) Uri.parse(videoPath) else null)
        bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        retriever?.release()
    }
    return bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
