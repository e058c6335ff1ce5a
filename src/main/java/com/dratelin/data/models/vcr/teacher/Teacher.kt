package com.dratelin.data.models.vcr.teacher

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The teacher of a virtual classroom.
 */
@Parcelize
data class Teacher(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "full_name")
    val fullName: String? = null
) : Parcelable {

    /**
     * Whether the teacher is the one picked in the teacher list; not part of the answer.
     */
    @IgnoredOnParcel
    @Transient
    var selected: Boolean = false
}
