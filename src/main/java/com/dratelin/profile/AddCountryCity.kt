/*
 * Ids arrive as strings, with the city's display name alongside.
 */
package com.dratelin.profile

/**
 * Receives the country and city picked in AddCountryCityBottomSheet.
 */
interface AddCountryCity {
    fun countryCitySubmitted(countryId: String, cityId: String, cityName: String)
}
