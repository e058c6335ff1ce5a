package com.dratelin.data.models.classvisits

import com.squareup.moshi.Json

/**
 * A lecture (a course's class in one section) of the visited teacher.
 */
data class ClassVisitLecture(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
