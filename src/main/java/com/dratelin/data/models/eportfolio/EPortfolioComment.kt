/*
 * Maps one e-portfolio comment from JSON and adds a sending flag.
 */
package com.dratelin.data.models.eportfolio

import com.squareup.moshi.Json

/**
 * A comment on an e-portfolio entry. [isSending] is true while a comment written here is on its
 * way.
 */
data class EPortfolioComment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null,
    @Json(name = "created") val createdAt: String? = null
) {
    /**
     * Declared in the body, so copy and equals ignore it, and Moshi skips the transient field.
     */
    @Transient
    var isSending: Boolean = false
}
