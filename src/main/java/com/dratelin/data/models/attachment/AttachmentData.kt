package com.dratelin.data.models.attachment

import com.dratelin.data.models.selection.SelectableItem
import com.squareup.moshi.Json

/**
 * The settings of the add-attachment screen for a course: where the upload comes from, and the
 * course's lectures, students, libraries and preparations to choose from.
 */
data class AttachmentData(
    @Json(name = "upload_from") val uploadFrom: List<Int>? = null,
    @Json(name = "lectures") val lectures: List<SelectableItem>? = null,
    @Json(name = "students") val students: List<SelectableItem>? = null,
    @Json(name = "libraries") val libraries: List<SelectableItem>? = null,
    @Json(name = "preparations") val preparations: List<SelectableItem>? = null
)
