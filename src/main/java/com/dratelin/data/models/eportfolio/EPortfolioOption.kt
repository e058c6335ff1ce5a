package com.dratelin.data.models.eportfolio

import com.squareup.moshi.Json

/**
 * One choice of an e-portfolio entry's course, sharing level or type.
 */
data class EPortfolioOption(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
