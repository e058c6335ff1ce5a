/*
 * Stand-in for com.jaiselrahman:filepicker's MediaFile extension (the library is not served): a
 * picked video's first frame saved as a PNG file, for the caller attachment/add/AddAttachmentFragment.kt.
 */
package com.jaiselrahman.filepicker.extension

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File

/**
 * The video's first frame as a PNG file in the app's cache, or null when it cannot be read.
 */
fun MediaFile.saveBitmapFromVideo(context: Context?): File? {
    val cacheDir = context?.cacheDir ?: return null
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, uri)
        val frame = retriever.frameAtTime ?: return null
        File(cacheDir, "thumb_$id.png").apply {
            outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    } catch (exception: RuntimeException) {
        null
    } finally {
        retriever.release()
    }
}
