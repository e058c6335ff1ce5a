package com.dratelin.data.models.announcements

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The announcement that the details screen is opened for.
 */
@Parcelize
data class AnnouncementWrapper(
    val announcement: Announcement? = null
) : Parcelable
