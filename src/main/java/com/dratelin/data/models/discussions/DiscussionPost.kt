/*
 * A discussion post read from JSON that is also a data-binding observable. A row bound to it
 * redraws when deleting changes, while the other fields never change.
 */
package com.dratelin.data.models.discussions

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import com.squareup.moshi.Json

/**
 * A post of a discussion room, with its writer and the count of its comments.
 */
class DiscussionPost(
    @Json(name = "id") val id: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "creator_id") val creatorId: String? = null,
    @Json(name = "user_photo") val postUserPhoto: String? = null,
    @Json(name = "content") val postContent: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "comments_count") val commentsCount: Int = 0,
    @Json(name = "approved") val approved: Boolean = false
) : BaseObservable() {

    /**
     * Set while the post's deletion is on its way; the row shows its progress meanwhile.
     */
    @Transient
    @get:Bindable
    var deleting: Boolean = false
        set(value) {
            // The new value is stored before the notice, so bound views read it when they refresh.
            field = value
            // BR.deleting is the binding id generated for the @Bindable getter.
            notifyPropertyChanged(BR.deleting)
        }
}
