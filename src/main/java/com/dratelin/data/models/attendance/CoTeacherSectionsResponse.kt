package com.dratelin.data.models.attendance

import com.squareup.moshi.Json

/**
 * The sections of a course the user co-teaches.
 */
data class CoTeacherSectionsResponse(
    @Json(name = "sections") val sections: List<AbsenceSection>? = null
)
