package com.dratelin.data.models.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The semester the user is currently in, as sent with the user info.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CurrentSemester(
    @param:Json(name = "semester_id")
    val semesterId: String? = null
) : Parcelable
