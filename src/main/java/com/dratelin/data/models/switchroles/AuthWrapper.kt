package com.dratelin.data.models.switchroles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The new session token after a role switch.
 */
@JsonClass(generateAdapter = true)
data class AuthWrapper(
    @Json(name = "token") val token: String? = null
)
