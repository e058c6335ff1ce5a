package com.dratelin.data.models.home

import com.squareup.moshi.Json

/**
 * A student's home: for every shortcut its tile height, then its width.
 */
data class StudentHomeResponse(
    @Key("homework", 1) @Json(name = "homework_height") val homeworkHeight: Int = 1,
    @Key("homework", 1) @Json(name = "homework_width") val homeworkWidth: Int = 1,
    @Key("exam", 2) @Json(name = "exam_height") val examHeight: Int = 1,
    @Key("exam", 2) @Json(name = "exam_width") val examWidth: Int = 1,
    @Key("discussion", 3) @Json(name = "discussion_height") val discussionHeight: Int = 1,
    @Key("discussion", 3) @Json(name = "discussion_width") val discussionWidth: Int = 1,
    @Key("vcr", 4) @Json(name = "vcr_height") val vcrHeight: Int = 1,
    @Key("vcr", 4) @Json(name = "vcr_width") val vcrWidth: Int = 1,
    @Key("video", 5) @Json(name = "video_height") val videoHeight: Int = 1,
    @Key("video", 5) @Json(name = "video_width") val videoWidth: Int = 1,
    @Key("report", 6) @Json(name = "report_height") val reportHeight: Int = 1,
    @Key("report", 6) @Json(name = "report_width") val reportWidth: Int = 1,
    @Key("events", 7) @Json(name = "events_height") val eventsHeight: Int = 1,
    @Key("events", 7) @Json(name = "events_width") val eventsWidth: Int = 1,
    @Key("assessments", 8) @Json(name = "assessments_height") val assessmentsHeight: Int = 1,
    @Key("assessments", 8) @Json(name = "assessments_width") val assessmentsWidth: Int = 1
)
