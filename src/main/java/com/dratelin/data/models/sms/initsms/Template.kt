/*
 * A Template is a Selectable that also carries a body; its selected flag lives outside the
 * constructor.
 */
package com.dratelin.data.models.sms.initsms

import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A message template: picking it fills the message body.
 */
@Parcelize
data class Template(
    @Json(name = "id")
    override val id: String? = null,

    @Json(name = "title")
    override val title: String? = null,

    @Json(name = "body")
    val body: String? = null
) : Selectable {

    /**
     * Transient and ignored on parcel, so selected is neither serialized nor parcelled: every
     * template comes back from JSON or a bundle unselected, and equality ignores it.
     */
    @IgnoredOnParcel
    @Transient
    override var selected: Boolean = false
}
