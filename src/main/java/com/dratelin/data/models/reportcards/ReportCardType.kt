/*
 * Report card kinds, read through the project's own enum Json annotation; UNKNOWN has no JSON
 * name.
 */
package com.dratelin.data.models.reportcards

import com.dratelin.data.moshi.enums.Json

/**
 * How a report card is given: a dynamic report page or a PDF file.
 */
enum class ReportCardType {
    @Json(name = "dynamic_report")
    DYNAMIC_REPORT,

    @Json(name = "pdf")
    PDF,

    UNKNOWN
}
