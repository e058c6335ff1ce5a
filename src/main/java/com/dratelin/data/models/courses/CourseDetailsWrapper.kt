package com.dratelin.data.models.courses

import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.vcr.VcrResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content of one course (or of one of its preparations): its attachments, assignments,
 * discussion rooms and virtual classrooms.
 */
@JsonClass(generateAdapter = true)
data class CourseDetailsWrapper(
    @Json(name = "Attachments") val attachments: CourseAttachmentsWrapper? = null,
    @Json(name = "Assignments") val assignments: CourseAssignmentsWrapper? = null,
    @Json(name = "Discussion rooms") val discussionRooms: MutableList<DiscussionRoom>? = null,
    @Json(name = "Vcrs") val vcrs: MutableList<VcrResponse>? = null
)
