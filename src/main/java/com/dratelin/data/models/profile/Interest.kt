package com.dratelin.data.models.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One interest of the user's profile.
 */
@Parcelize
data class Interest(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "user_interest_id")
    val userInterestId: String? = null,

    @Json(name = "interest")
    val interest: String? = null,

    @Json(name = "description")
    val description: String? = null
) : Parcelable
