package com.dratelin.data.models.assessments

import com.squareup.moshi.Json

/**
 * One assessment of a student: its title, its course, its date and the mark given.
 */
data class Assessment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "assessment_date") val date: String? = null,
    @Json(name = "mark") val mark: String? = null
)
