package com.dratelin.data.models.mycard

import com.squareup.moshi.Json

/**
 * The user's school card: who holds it, its number, the school and how long it is valid.
 */
data class DratelinCardsUsers(
    @Json(name = "full_name")
    val fullName: String? = null,

    @Json(name = "card_number")
    val cardNumber: String? = null,

    @Json(name = "school_name")
    val schoolName: String? = null,

    @Json(name = "valid_until")
    val validUntil: String? = null
)
