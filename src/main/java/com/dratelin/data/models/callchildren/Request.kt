package com.dratelin.data.models.callchildren

import com.squareup.moshi.Json

/**
 * The call request made for a child.
 */
data class Request(
    @Json(name = "request_id")
    val requestId: String? = null
)
