/*
 * A public profile answer nests the profile under a profile key. The profile holds contact fields
 * and lists of badges, e-portfolio works, educations, interests, languages, skills and work
 * experience, each its own model. Every type here is Parcelable through the parcelize plugin, so
 * the whole tree can travel between screens in a bundle. Each listed element type must stay
 * Parcelable for this class to compile. All fields are nullable and default to null.
 */
package com.dratelin.data.models.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A user's public profile, as another user sees it.
 */
@Parcelize
data class PublicProfileWrapper(
    @Json(name = "profile")
    val profile: PublicProfile? = null
) : Parcelable

/**
 * score arrives as a string, not a number, so any arithmetic on it needs parsing first. A missing
 * list is null rather than empty, so readers handle both cases.
 */
@Parcelize
data class PublicProfile(
    @Json(name = "full_name")
    val fullName: String? = null,

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "school_name")
    val schoolName: String? = null,

    @Json(name = "score")
    val score: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "phone_number")
    val phoneNumber: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "badges")
    val badges: List<Badge>? = null,

    @Json(name = "e_portfolio")
    val ePortfolio: List<EPortfolio>? = null,

    @Json(name = "educations")
    val educations: List<Education>? = null,

    @Json(name = "interests")
    val interests: List<Interest>? = null,

    @Json(name = "languages")
    val languages: List<Language>? = null,

    @Json(name = "skills")
    val skills: List<Skill>? = null,

    @Json(name = "work_experience")
    val workExperience: List<Experiences>? = null
) : Parcelable

/**
 * A badge the user earned.
 */
@Parcelize
data class Badge(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "description")
    val description: String? = null
) : Parcelable

/**
 * A work the user put in the e-portfolio; the public profile lists its title and description, its
 * details screen and form the rest.
 */
@Parcelize
data class EPortfolio(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "id") val id: String? = null,
    @Json(name = "brief") val brief: String? = null,
    @Json(name = "details") val details: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "sharing_status") val sharingLevel: String? = null,
    @Json(name = "type_id") val typeId: String? = null,
    @Json(name = "type_title") val typeTitle: String? = null,
    @Json(name = "course_id") val courseId: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "attachment_id") val attachmentId: String? = null,
    @Json(name = "attachment_name") val attachmentName: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null
) : Parcelable
