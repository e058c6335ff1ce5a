package com.dratelin.data.models.sms.recipient

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A user that an SMS goes to.
 */
@Parcelize
data class Recipient(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "full_name")
    val fullName: String? = null,

    @Json(name = "mobile")
    val mobile: String? = null,

    @Json(name = "role_title")
    val roleTitle: String? = null,

    /**
     * The role the recipient was picked under; set by the recipient screen.
     */
    @Json(name = "role_id")
    var roleId: String? = null,

    /**
     * Whether the recipient is ticked in the recipient screen; not part of the answer.
     */
    @Transient
    var checked: Boolean = false
) : Parcelable
