package com.dratelin.data.models.parent

import com.squareup.moshi.Json

/**
 * A guardian's child as the children list gives it.
 */
data class ParentChildWrapper(
    val id: String? = null,
    @Json(name = "full_name")
    val fullName: String? = null,
    @Json(name = "profile_picture")
    val profilePicture: String? = null
)
