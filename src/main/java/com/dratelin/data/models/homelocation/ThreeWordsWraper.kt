package com.dratelin.data.models.homelocation

import com.squareup.moshi.Json

/**
 * The home location saved for the signed-in user, as a what3words address.
 */
data class ThreeWordsWraper(
    @Json(name = "three_word")
    val threeWord: ThreeWord? = null
)

/**
 * A what3words address ("word.word.word").
 */
data class ThreeWord(
    @Json(name = "w3w")
    val w3w: String? = null
)
