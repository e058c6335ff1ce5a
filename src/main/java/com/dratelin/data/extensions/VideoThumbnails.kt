/*
 * Makes bitmap thumbnails from video urls. One function reads a frame and scales it. The other
 * looks in ThumbnailMapper's map first and reads a frame only when the map has none.
 */
package com.dratelin.data.extensions

import android.graphics.Bitmap
import com.dratelin.data.ThumbnailMapper
import com.dratelin.data.generateThumbnailFromVideo
import kotlin.math.roundToInt

/**
 * The default scale, which keeps the frame's size.
 */
private const val FULL_QUALITY = 1f

/**
 * Reads the first frame of the video at this url (or path) and scales it by [quality], e.g. 0.1
 * gives a tenth of the width and height. Returns null when no frame can be read. This does network
 * or disk work: call it off the main thread.
 *
 * @receiver [String] the video url.
 * @param quality the scale of the thumbnail, from 0 (exclusive) to 1 (full size).
 * @return [Bitmap] the thumbnail, or null.
 */
fun String.toVideoThumbnail(quality: Float = FULL_QUALITY): Bitmap? {
    val frame = generateThumbnailFromVideo(this)
    // generateThumbnailFromVideo answers a 1x1 bitmap when the video cannot be read.
    if (frame.width <= 1 && frame.height <= 1) return null
    // Out-of-range values are not clamped: 1.5 and -0.2 both give the frame unscaled.
    if (quality >= FULL_QUALITY || quality <= 0f) return frame
    // A 1920x1080 frame at 0.1 gives 192x108. coerceAtLeast(1) turns the 0 that a 4x3 frame at 0.1
    // would give into 1, since createScaledBitmap rejects a zero size. true asks for filtering.
    return Bitmap.createScaledBitmap(
        frame,
        (frame.width * quality).roundToInt().coerceAtLeast(1),
        (frame.height * quality).roundToInt().coerceAtLeast(1),
        true
    )
}

/**
 * The thumbnail of this video url from [ThumbnailMapper] when it holds one, otherwise read with
 * [toVideoThumbnail].
 *
 * @receiver [String] the video url.
 * @param quality the scale used when the thumbnail has to be read.
 * @return [Bitmap] the thumbnail, or null.
 */
fun String.getVideoThumbnail(quality: Float = FULL_QUALITY): Bitmap? {
    // A thumbnail from the map is returned as it is, whatever quality asks for, and a newly read
    // one is not put into the map here.
    return ThumbnailMapper.hashMap[this] ?: toVideoThumbnail(quality)
}
