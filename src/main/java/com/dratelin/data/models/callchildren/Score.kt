package com.dratelin.data.models.callchildren

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A child's score as the children list gives it.
 */
@Parcelize
data class Score(
    @Json(name = "value")
    val value: String? = null,

    @Json(name = "title")
    val title: String? = null
) : Parcelable
