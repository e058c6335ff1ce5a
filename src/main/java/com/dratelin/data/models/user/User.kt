/*
 * Serves both as a Moshi model read by the @param:Json names and as a Room row. For Room,
 * scoreInfo and currentSemester are embedded as columns, and roleId and absenceStatus are stored
 * through their TypeConverters. It implements Selectable, so users can be listed and picked by
 * full name. The extra getters give existing fields under other names.
 */
package com.dratelin.data.models.user

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.TypeConverters
import com.dratelin.data.database.converters.AbsenceStatusConverter
import com.dratelin.data.database.converters.UserRoleConverter
import com.dratelin.data.models.score.ScoreInfo
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A user as the api sends it ("users/get_user_info" for the signed-in user, and user lists).
 * Every field is nullable with a default, so a JSON object missing any key still parses.
 *
 * @property nameAr the Arabic name, preferred over [firstName] when the app is not in English or
 * French.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class User(
    @param:Json(name = "id")
    override val id: String? = null,
    @param:Json(name = "name")
    val name: String? = null,
    @param:Json(name = "first_name")
    val firstName: String? = null,
    @param:Json(name = "father_name")
    val fatherName: String? = null,
    @param:Json(name = "grandfather_name")
    val grandFatherName: String? = null,
    @param:Json(name = "family_name")
    val familyName: String? = null,
    @param:Json(name = "full_name")
    val fullName: String? = null,
    @param:Json(name = "name_ar")
    val nameAr: String? = null,
    @param:Json(name = "image_url")
    val imageUrl: String? = null,
    @param:Json(name = "email")
    val email: String? = null,
    @param:Json(name = "phone_number")
    val phoneNumber: String? = null,
    @param:Json(name = "address")
    val address: String? = null,
    @param:Json(name = "bio")
    val bio: String? = null,
    @param:Json(name = "place_of_birth_city")
    val placeOfBirthCity: String? = null,
    @param:Json(name = "school_name")
    val schoolName: String? = null,
    @Embedded
    @param:Json(name = "score_info")
    val scoreInfo: ScoreInfo? = null,
    @field:TypeConverters(UserRoleConverter::class)
    @param:Json(name = "role_id")
    val roleId: UserRole? = null,
    @Embedded
    @param:Json(name = "current_semester")
    val currentSemester: CurrentSemester? = null,
    // A student's attendance status for the day and time slot a list of students was asked for.
    @field:TypeConverters(AbsenceStatusConverter::class)
    @param:Json(name = "absence_status")
    val absenceStatus: AbsenceStatus? = null,
    // The id a behaviour is recorded against, in a lecture's list of students.
    @param:Json(name = "student_behavior_id")
    val studentBehaviorId: String? = null
) : Selectable {

    // A user picked from a list (MultiUserRoleSelectionActivity) shows by full name.
    override val title: String?
        get() = fullName

    // Another name for [id]; both always give the same value.
    val userId: String?
        get() = id

    // The same value as [imageUrl], under a file name.
    val photoFileName: String?
        get() = imageUrl

    // Pick-list state: @Ignore keeps it out of Room and @Transient keeps it out of Moshi. Because
    // it is declared outside the constructor, Parcelize does not write it and the data class
    // equals and copy ignore it. It is therefore false after any parse, database read or unparcel.
    @Ignore
    @Transient
    override var selected: Boolean = false
}
