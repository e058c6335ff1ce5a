/*
 * A Role is a Selectable whose selected flag lives outside the constructor.
 */
package com.dratelin.data.models.sms.initsms

import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A recipient role of the send form, picked in the list sheet.
 */
@Parcelize
data class Role(
    @Json(name = "id")
    override val id: String? = null,

    @Json(name = "title")
    override val title: String? = null
) : Selectable {

    /**
     * Transient and ignored on parcel, so selected is neither serialized nor parcelled: every role
     * comes back from JSON or a bundle unselected, and equality ignores it.
     */
    @IgnoredOnParcel
    @Transient
    override var selected: Boolean = false
}
