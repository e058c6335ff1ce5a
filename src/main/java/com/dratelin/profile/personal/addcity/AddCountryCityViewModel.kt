/*
 * Loads the countries and cities for the sheet and keeps the last result of each, so picked names
 * can be turned back into ids.
 */
package com.dratelin.profile.personal.addcity

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.profile.City
import com.dratelin.data.models.profile.Country
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers

/**
 * The country and city sheet: the countries, a country's cities, and the ids of picked names.
 */
class AddCountryCityViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /**
     * Read by getCountryId, which matches nameEng exactly and takes the first hit among
     * duplicates. Before getCountries delivers a result, every lookup yields an empty string.
     */
    private var countries: List<Country> = emptyList()
    private var cities: List<City> = emptyList()

    fun getCountries(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getCountries() }
        // Replaced on every load; a failed call leaves the list empty, so lookups then return an
        // empty string.
        countries = response.element()?.data?.countries.orEmpty()
        emit(Resource.Loading(false))
        emit(response)
    }

    fun getCities(country: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getCities(country) }
        // Each load replaces the cities, so getCityId finds only names from the last country
        // loaded.
        cities = response.element()?.data?.cities.orEmpty()
        emit(Resource.Loading(false))
        emit(response)
    }

    /** The id of the loaded country named [name], or an empty string. */
    fun getCountryId(name: String): String = countries.firstOrNull { it.nameEng == name }?.id.orEmpty()

    /** The id of the loaded city named [name], or an empty string. */
    fun getCityId(name: String): String = cities.firstOrNull { it.nameEng == name }?.id.orEmpty()
}
