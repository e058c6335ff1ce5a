package com.dratelin.data.models.authentication.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A language that the server offers ("Settings/language"); [code] is its three-letter code.
 */
@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null
)
