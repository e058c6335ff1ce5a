package com.dratelin.data.models.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One language of the user's profile and how well the user speaks it.
 */
@Parcelize
data class Language(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "lang_id")
    val langId: String? = null,

    @Json(name = "language")
    val language: String? = null,

    @Json(name = "proficiency")
    val proficiency: String? = null
) : Parcelable
