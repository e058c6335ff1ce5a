/*
 * Models the login answer as nested classes with Moshi-generated adapters: the token plus user
 * data, which holds the user and, optionally, the school's name.
 */
package com.dratelin.data.models.authentication.login

import com.dratelin.data.models.user.UserRole
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a log in ("users/users_login", Google or Microsoft): the session's token and who
 * signed in.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "auth_token") val authToken: String? = null,
    @Json(name = "user_data") val userData: LoginUserData? = null
)

/**
 * Only user is non-null without a default, so the generated adapter fails the parse when the
 * answer lacks it.
 */
@JsonClass(generateAdapter = true)
data class LoginUserData(
    @Json(name = "user") val user: LoginUser,
    @Json(name = "school") val school: LoginSchool? = null
)

/**
 * role_id is decoded straight into UserRole, so isNotAllowedToLogin only has to check the enum
 * value.
 */
@JsonClass(generateAdapter = true)
data class LoginUser(
    @Json(name = "id") val id: String? = null,
    @Json(name = "role_id") val roleId: UserRole? = null,
    @Json(name = "school_id") val schoolId: String? = null,
    @Json(name = "lang") val lang: String? = null
) {
    /**
     * A user whose role this app does not know (or who has none) cannot sign in here.
     */
    fun isNotAllowedToLogin(): Boolean = roleId == null || roleId == UserRole.UNKNOWN
}

@JsonClass(generateAdapter = true)
data class LoginSchool(
    @Json(name = "name") val name: String? = null
)
