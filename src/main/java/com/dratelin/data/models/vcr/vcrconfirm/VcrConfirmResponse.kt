package com.dratelin.data.models.vcr.vcrconfirm

import com.squareup.moshi.Json

/**
 * The address of a virtual classroom session that the user may join, and its passcode if any.
 */
data class VcrConfirmResponse(
    @Json(name = "session_url")
    val sessionUrl: String? = null,

    @Json(name = "passcode")
    val passcode: String? = null
)
