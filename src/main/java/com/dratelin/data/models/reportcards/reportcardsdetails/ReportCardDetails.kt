package com.dratelin.data.models.reportcards.reportcardsdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A report card's details: the address of its dynamic report.
 */
@JsonClass(generateAdapter = true)
data class ReportCardDetails(
    @param:Json(name = "download_url") val downloadUrl: String? = null
)
