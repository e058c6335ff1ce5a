package com.dratelin.data.models.discussions

import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A class (one section's course) that a discussion room can be opened to.
 */
@Parcelize
data class Lecture(
    @Json(name = "id") override val id: String? = null,
    @Json(name = "title") override val title: String? = null,
    @Json(name = "selected") override var selected: Boolean = false
) : Selectable
