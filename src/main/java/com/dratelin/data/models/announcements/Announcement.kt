package com.dratelin.data.models.announcements

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * An announcement of the school: its title and its details (HTML).
 */
@Parcelize
data class Announcement(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "details")
    val details: String? = null
) : Parcelable
