package com.dratelin.data.models.switchroles

import com.dratelin.data.models.user.UserRole
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the signed-in user's roles that the session can switch to.
 */
@JsonClass(generateAdapter = true)
data class Role(
    @Json(name = "role_id") val roleId: UserRole? = null,
    @Json(name = "name") val name: String? = null
)
