package com.dratelin.data.models.vcr.vendor

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A vendor's set-up for the school.
 */
@Parcelize
data class VcrStatusWrapper(
    @Json(name = "settings")
    val settings: Settings? = null,

    @Json(name = "can_proceed")
    val canProceed: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
) : Parcelable
