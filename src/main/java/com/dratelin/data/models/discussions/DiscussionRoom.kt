package com.dratelin.data.models.discussions

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A discussion room of a course.
 */
@Parcelize
data class DiscussionRoom(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
) : Parcelable {

    /**
     * Set while the room's deletion is on its way.
     */
    @IgnoredOnParcel
    @Transient
    var deleting: Boolean = false
}
