/*
 * Holds one school record, read from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable; sub-schools nest recursively as the same type.
 */
package com.dratelin.data.models.switchschools

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a default, so a missing JSON key takes the default, while an
 * explicit null stays null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class School(
    @Json(name = "has_access")
    val hasAccess: Boolean? = false,
    @Json(name = "hashed_id")
    val hashedId: String? = "",
    @Json(name = "icon")
    val icon: String? = "",
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "parent")
    val parent: String? = "",
    @Json(name = "school_name")
    val schoolName: String? = "",
    @Json(name = "sub_schools")
    val subSchools: List<School>? = listOf()
) : Parcelable
