package com.dratelin.data.models.vcr.vendor

import com.squareup.moshi.Json

/**
 * The vendors a school can use.
 */
data class VendorResponse(
    @Json(name = "vendors")
    val vendors: List<Vendor>? = null
)
