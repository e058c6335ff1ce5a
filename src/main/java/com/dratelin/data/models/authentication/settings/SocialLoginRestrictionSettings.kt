/*
 * Moshi-mapped flags deciding which social sign-in options to hide; each is nullable and becomes
 * false when its JSON key is absent.
 */
package com.dratelin.data.models.authentication.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLoginRestrictionSettings(

    @Json(name = "hide_google_login")
    val hideGoogleLogin: Boolean? = false,

    @Json(name = "hide_success_partner")
    val hideSuccessPartner: Boolean? = false,

    @Json(name = "hide_ms_login")
    val hideMSLogin: Boolean? = false
)
