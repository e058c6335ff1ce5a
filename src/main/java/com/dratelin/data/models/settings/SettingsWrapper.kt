package com.dratelin.data.models.settings

import com.squareup.moshi.Json

/**
 * The answer of a language change: the new authentication token.
 */
data class SettingsWrapper(
    @Json(name = "auth_token")
    val authToken: String? = null
)
