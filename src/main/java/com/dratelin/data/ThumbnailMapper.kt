/*
 * Keeps a single map for the life of the process, shared by every user of this object.
 */
package com.dratelin.data

import android.graphics.Bitmap

/**
 * In-memory cache of video thumbnails, keyed by the video url. A null value records that no frame
 * could be read for that url, so it is not extracted again.
 */
object ThumbnailMapper {

    val hashMap = HashMap<String, Bitmap?>()
}
