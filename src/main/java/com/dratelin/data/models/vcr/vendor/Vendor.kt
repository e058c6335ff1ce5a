package com.dratelin.data.models.vcr.vendor

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The vendor that runs a virtual classroom, with its settings.
 */
@Parcelize
data class Vendor(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "vcr_status")
    val vcrStatusWrapper: VcrStatusWrapper? = null
) : Parcelable
