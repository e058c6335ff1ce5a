/*
 * Groups a course's attachments by kind and gives counts that read a missing list as zero.
 */
package com.dratelin.data.models.courses

import com.dratelin.data.models.digitallibrary.Attachment
import com.squareup.moshi.Json

/**
 * A course's attachments, grouped as the course screen shows them: videos, materials and the rest.
 */
data class CourseAttachmentsWrapper(
    @Json(name = "videos") val videos: List<Attachment>? = null,
    @Json(name = "materials") val materials: List<Attachment>? = null,
    @Json(name = "others") val others: List<Attachment>? = null
) {
    /**
     * Returns the videos list as it is, null included.
     */
    val allVideos: List<Attachment>?
        get() = videos

    /**
     * For example, null videos give 0 and three videos give 3.
     */
    val videoCount: Int
        get() = videos?.size ?: 0

    val othersCount: Int
        get() = others?.size ?: 0
}
