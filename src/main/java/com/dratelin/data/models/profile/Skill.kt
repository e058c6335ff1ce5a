package com.dratelin.data.models.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One skill of the user's profile and its level.
 */
@Parcelize
data class Skill(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "user_skills_id")
    val userSkillsId: String? = null,

    @Json(name = "skill")
    val skill: String? = null,

    @Json(name = "skill_level")
    val skillLevel: String? = null
) : Parcelable
