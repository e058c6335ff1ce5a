/*
 * Holds one call status message (text, sender name and avatar, raw status string) as a value that
 * can be parceled and observed.
 */
package com.dratelin.data.models.callchildren

import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class CallStatus(
        @Json(name = "msg")
        val msg: String? = null,

        @Json(name = "sender_avatar")
        val senderAvatar: String? = null,

        @Json(name = "sender_name")
        val senderName: String? = null,

        @Json(name = "status")
        var status: String? = null
) : BaseObservable(), Parcelable {
        /**
         * Re-parses the mutable status on every call rather than caching it, so a later change to
         * status shows up here.
         */
        fun getCallStatusTypes() = CallStatusTypes.getCallStatusType(status)
}
