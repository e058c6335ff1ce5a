/*
 * Supplies the education sheet's pickers and its save call as LiveData, built with the liveData
 * builder on the IO dispatcher. Each one emits Loading(true), then Loading(false) once the call
 * returns, then the result wrapped by safeApiCall or safeStatusCall.
 */
package com.dratelin.profile.education.addEducation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.profile.CityResponse
import com.dratelin.data.models.profile.CountryResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers

/**
 * The add / edit education sheet: the countries and cities to pick from, and saving the entry.
 */
class AddEducationViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /**
     * Because this is a property, the countries are fetched once, when first observed, and every
     * observer of this ViewModel shares the same LiveData.
     */
    val countries: LiveData<Resource<BaseWrapper<CountryResponse>?>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getCountries() }
        emit(Resource.Loading(false))
        emit(response)
    }

    /**
     * Each call builds a new LiveData and starts a new request for the given country.
     */
    fun getCities(country: String): LiveData<Resource<BaseWrapper<CityResponse>?>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { profileRepository.getCities(country) }
        emit(Resource.Loading(false))
        emit(response)
    }

    /** Adds the entry (mode create) or changes the entry [id] (mode modify). */
    fun createEducation(
        id: String?, mode: Int, country: String, city: String, school: String, fromDate: String,
        toDate: String, degree: String, field: String, description: String
    ): LiveData<Resource<Unit?>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeStatusCall {
            profileRepository.saveEducation(
                if (mode == AddEducationBottomSheet.MODE_MODIFY) id else null,
                country, city, school, fromDate, toDate, degree, field, description
            )
        }
        emit(Resource.Loading(false))
        // Any response that is not an error is reduced to Success(Unit), whatever it carries, and
        // an error keeps only its error value.
        emit(if (response is Resource.Error<*>) Resource.Error(response.error) else Resource.Success(Unit))
    }
}
