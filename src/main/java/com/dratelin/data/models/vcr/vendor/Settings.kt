package com.dratelin.data.models.vcr.vendor

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * What a vendor allows: session lengths, repeats and which links and codes are shown.
 */
@Parcelize
data class Settings(
    @Json(name = "durations")
    val durations: List<Int>? = null,

    @Json(name = "allow_student_start_vcr")
    val allowStudentStartVcr: Boolean? = null,

    @Json(name = "weekly_repeated")
    var weeklyRepeated: Boolean? = null,

    @Json(name = "recurring")
    var recurring: Boolean? = null,

    @Json(name = "show_external_link")
    val showExternalLink: Boolean? = null,

    @Json(name = "show_zoom_link")
    val showZoomLink: Boolean? = null,

    @Json(name = "show_passcode")
    val showPasscode: Boolean? = null
) : Parcelable
