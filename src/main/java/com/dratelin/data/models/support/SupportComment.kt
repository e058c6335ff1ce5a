/*
 * A support ticket reply. The two flags sit outside the constructor and are transient, so they are
 * never parsed, they are left out of equals and copy, and they start false.
 */
package com.dratelin.data.models.support

import com.squareup.moshi.Json

/**
 * A reply on a support ticket. [isSending] is true while a reply written here is on its way and
 * [isFailed] when sending it failed (a tap on its error icon sends it again).
 */
data class SupportComment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "creator_id") val creatorId: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null,
    @Json(name = "created") val createdAt: String? = null,
    @Json(name = "attachments") val attachments: List<String>? = null
) {
    @Transient
    var isSending: Boolean = false

    @Transient
    var isFailed: Boolean = false

    /**
     * False both for a null attachment list and for an empty one.
     */
    fun hasAttachments(): Boolean = !attachments.isNullOrEmpty()
}
