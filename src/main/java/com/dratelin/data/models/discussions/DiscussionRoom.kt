package com.dratelin.data.models.discussions

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A discussion room: its title and instructions, its creator, whether comments are hidden and how
 * many posts it holds.
 */
@Parcelize
data class DiscussionRoom(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "instructions") val instructions: String? = null,
    @Json(name = "hide_comments") val hideComments: Boolean? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "creator_id") val creatorId: String? = null,
    @Json(name = "creator_photo") val creatorPhoto: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "posts_count") val postsCount: Int = 0
) : Parcelable {

    /**
     * Set while the room's deletion is on its way.
     */
    @IgnoredOnParcel
    @Transient
    var deleting: Boolean = false
}
