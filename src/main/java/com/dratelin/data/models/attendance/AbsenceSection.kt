package com.dratelin.data.models.attendance

import com.squareup.moshi.Json

/**
 * A section a course is taught to, with the lecture (the course's class in that section) whose
 * attendance is taken, and an alert the school gives about the section, if any.
 */
data class AbsenceSection(
    @Json(name = "section_id") val sectionId: String? = null,
    @Json(name = "section_title") val sectionTitle: String? = null,
    @Json(name = "lecture_id") val lectureId: String? = null,
    @Json(name = "alert_message") val alertMessage: String? = null
)
