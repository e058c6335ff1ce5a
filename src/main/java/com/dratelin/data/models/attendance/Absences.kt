package com.dratelin.data.models.attendance

import com.squareup.moshi.Json

/**
 * One absence (or lateness) of the student: the course, the day and time slot, its status, whether
 * it is excused and the comment given with it.
 */
data class Absences(
    @Json(name = "id") val id: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "timeslot_title") val timeSlotTitle: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "excused") val excused: String? = null,
    @Json(name = "comment") val comment: String? = null
) {
    /** Whether the row shows its whole comment; kept on the item so it survives rebinding. */
    @Transient
    var isExpanded: Boolean? = null
}
