/*
 * Holds a support ticket that Moshi reads by the @Json names and that passes between screens as a
 * Parcelable. Every field is nullable with a default, so a ticket missing any key still reads. The
 * two getters give the id and title under ticket names.
 */
package com.dratelin.data.models.support

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A support ticket, as the tickets list and the ticket's details send it: what was asked, its
 * type, module, priority and status, who opened it and the files sent with it.
 */
@Parcelize
data class SupportWrapper(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "type_title") val typeTitle: String? = null,
    @Json(name = "module") val module: String? = null,
    @Json(name = "module_title") val moduleTitle: String? = null,
    @Json(name = "priority") val priority: String? = null,
    @Json(name = "priority_title") val priorityTitle: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "status_title") val statusTitle: String? = null,
    @Json(name = "school_name") val schoolName: String? = null,
    @Json(name = "creator_id") val creatorId: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null,
    @Json(name = "created") val createdAt: String? = null,
    @Json(name = "comments_count") val commentsCount: Int? = null,
    @Json(name = "attachments") val attachments: List<String>? = null
) : Parcelable {

    /**
     * Returns [id] as it is, so it is null when the answer had no id.
     */
    fun getTicketId(): String? = id

    /**
     * Returns [title] as it is; null when the ticket came without one.
     */
    fun getTicketTitle(): String? = title
}
