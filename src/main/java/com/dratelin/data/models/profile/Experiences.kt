package com.dratelin.data.models.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One work experience of the user's profile.
 */
@Parcelize
data class Experiences(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "job_title")
    val jobTitle: String? = null,

    @Json(name = "job_type")
    val jobType: String? = null,

    @Json(name = "company_name")
    val companyName: String? = null,

    @Json(name = "start_date")
    val startDate: String? = null,

    @Json(name = "end_date")
    val endDate: String? = null,

    @Json(name = "description")
    val description: String? = null
) : Parcelable
