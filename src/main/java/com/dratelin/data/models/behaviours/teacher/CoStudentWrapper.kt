package com.dratelin.data.models.behaviours.teacher

import com.dratelin.data.models.user.User
import com.squareup.moshi.Json

/**
 * A lecture's students, with an alert the school gives about the section, if any.
 */
data class CoStudentWrapper(
    @Json(name = "students") val studentList: List<User>? = null,
    @Json(name = "alert") val alert: String? = null
)
