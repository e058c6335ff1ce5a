package com.jaiselrahman.filepicker.extension

import android.content.Context
import android.graphics.Bitmap
import com.dratelin.data.generateThumbnailFromLocalVideo
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import java.io.FileOutputStream

/** Writes a thumbnail of this video to the cache directory as a PNG and returns that file. */
fun MediaFile.saveBitmapFromVideo(context: Context?): File {
    val data = generateThumbnailFromLocalVideo(context , videoPath = this.path)
    // The name is fixed, so each call overwrites the previous thumbnail.
    val imagePath = File(context?.cacheDir?.path?.plus("/image.png"))
    FileOutputStream(imagePath).use { fos ->
        // PNG is lossless, so the quality argument 0 is ignored.
        data.compress(Bitmap.CompressFormat.PNG, 0, fos)
        fos.flush()
    }
    // Recycle only after compressing, since the bitmap is unusable afterwards.
    data.recycle()
    return imagePath
}
