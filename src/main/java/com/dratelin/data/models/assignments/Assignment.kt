package com.dratelin.data.models.assignments

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * An assignment (homework or exam) as a course's content lists it.
 */
@Parcelize
data class Assignment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "course_id") val courseId: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "status") val status: String? = null
) : Parcelable
