/*
 * Cities of one country; a city's id may be null, but nameEng is non-null and defaults to an empty
 * string.
 */
package com.dratelin.data.models.profile

import com.squareup.moshi.Json

/**
 * The cities of one country.
 */
data class CityResponse(
    @Json(name = "cities")
    val cities: List<City>? = null
)

data class City(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name_eng")
    val nameEng: String = ""
)
