/*
 * Models of whom the user can write to: a role, which the answer nests under its own role key, and
 * a school, each only an id and a title.
 */
package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A role whose users the user can write to.
 */
@JsonClass(generateAdapter = true)
data class MessageRoleResponse(
    @Json(name = "role") val role: Role? = null
)

@JsonClass(generateAdapter = true)
data class Role(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)

/**
 * A school whose users the user can write to.
 */
@JsonClass(generateAdapter = true)
data class School(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
