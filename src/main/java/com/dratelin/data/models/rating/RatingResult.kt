package com.dratelin.data.models.rating

import com.squareup.moshi.Json

/**
 * The answer to rating an attachment: its rating with the new one counted.
 */
class RatingResult(
    @Json(name = "new_rating") val newRating: String? = null
)
