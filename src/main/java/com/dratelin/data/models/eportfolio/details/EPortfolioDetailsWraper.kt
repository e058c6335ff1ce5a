package com.dratelin.data.models.eportfolio.details

import com.dratelin.data.models.profile.EPortfolio
import com.squareup.moshi.Json

/**
 * The answer of an e-portfolio entry's details: the entry itself.
 */
data class EPortfolioDetailsWraper(
    @Json(name = "e_portfolio") val ePortfolio: EPortfolio? = null
)
