/*
 * Wraps one nullable UserStatus read from the JSON "status" key, and can be passed as a
 * Parcelable.
 */
package com.dratelin.data.models.chat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Status(
    @Json(name = "status")
    val status: UserStatus? = null,
) : Parcelable
