package com.dratelin.data.models.sms.smsreportinit

import com.squareup.moshi.Json

/**
 * The SMS report's filter options: the delivery statuses.
 */
data class SmsReportInit(
    @Json(name = "statuses")
    val statuses: List<String>? = null
)
