/*
 * Countries to pick from; a country's id may be null, but nameEng is non-null and defaults to an
 * empty string.
 */
package com.dratelin.data.models.profile

import com.squareup.moshi.Json

/**
 * The countries a profile's place can be picked from.
 */
data class CountryResponse(
    @Json(name = "countries")
    val countries: List<Country>? = null
)

data class Country(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name_eng")
    val nameEng: String = ""
)
