package com.dratelin.data.models.behaviours.teacher

import com.squareup.moshi.Json

/**
 * A course's lectures, with an alert the school gives about them, if any.
 */
data class CoLecturesWrapper(
    @Json(name = "lectures") val lectureList: List<CoLecture>? = null,
    @Json(name = "alert") val alert: String? = null
)
