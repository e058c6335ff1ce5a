/*
 * Loads and saves a home location stored as a three-word address, and returns each result as a
 * LiveData stream of Resource values. Reading fetches the stored address from the repository and,
 * when it is complete, converts it to coordinates. Saving turns a map marker's position into a
 * three-word address and then stores that address. Each stream emits Loading(true) first and
 * Loading(false) last, with at most one result or error between them.
 */
package com.dratelin.homelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.homelocation.ThreeWordsWraper
import com.dratelin.data.models.homelocation.w3w.W3WResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.homelocation.HomeLocationRepository
import com.google.android.gms.maps.model.Marker
import java.util.Locale

class HomeLocationViewModel(
    private val homeLocationRepository: HomeLocationRepository,
) :
    BaseViewModel() {

    companion object {
        @Deprecated("")
        private const val WORDS_COUNT: Int = 3
    }

    fun getCoordinates(): LiveData<Resource<*>> {
        return liveData {
            emit(Resource.Loading(true))
            // Repository exceptions are mapped by getRequestException into an error Resource
            // rather than ending the stream, so Loading(false) is still emitted.
            val result: Resource<*> = try {
                val response = homeLocationRepository.getW3W()
                // "no saved location" answers are not treated as errors
                if (response.success == true ||
                    response.message == "No Results" ||
                    response.message == "Not found" ||
                    response.message == "غير موجود"
                ) {
                    Resource.Success(response)
                } else {
                    // The business error carries the server's message and code, and also passes
                    // the raw response along with it.
                    Resource.Error(
                        NetworkException.Business(response.message, response.code),
                        response
                    )
                }
            } catch (exception: Exception) {
                val requestException = exception.getRequestException()
                Resource.Error<Nothing>(requestException)
            }

            if (result.isSuccess().not()) {
                emit(result)
            } else {
                // A missing data object or word leaves threeWord null, which skips the conversion
                // step.
                val threeWordsWraper = result.element<BaseWrapper<ThreeWordsWraper>>()?.data
                val threeWord = threeWordsWraper?.threeWord?.w3w
                // only a complete "word.word.word" address can be converted
                if (threeWord != null && threeWord.split('.').size == 3) {
                    val third: Resource<*> = try {
                        val response = homeLocationRepository.convertToCoordinates(
                            threeWord
                        )
                        Resource.Success(response)
                    } catch (exception: Exception) {
                        val requestException = exception.getRequestException()
                        Resource.Error<Nothing>(requestException)
                    }
                    emit(third)
                }
            }
            // Emitted on every path, including when the stored address was absent or incomplete.
            emit(Resource.Loading(false))
        }
    }

    /**
     * send the home's location to the back end
     * @param marker, the marker
     * @return [Resource] contains the response data or the error
     */
    fun saveCoordinates(marker: Marker?): LiveData<Resource<*>> {
        return liveData {
            emit(Resource.Loading(true))
            val lat = marker?.position?.latitude
            val long = marker?.position?.longitude
            // Locale.US keeps a dot as the decimal separator, and %f gives six decimals, so a
            // position produces text like "24.713552,46.675297". With a null marker, both values
            // format as "null".
            val coordinates = String.format(Locale.US, "%f,%f", lat, long)
            val conversion: Resource<*> = try {
                val response = homeLocationRepository.convertTo3wa(coordinates)
                Resource.Success(response)
            } catch (exception: Exception) {
                val requestException = exception.getRequestException()
                Resource.Error<Nothing>(requestException)
            }

            if (conversion.isSuccess().not()) {
                emit(conversion)
            } else {
                // words may be null if the conversion response has no element, and saveW3W is
                // still called with it.
                val element = conversion.element<W3WResponse>()
                val words = element?.words

                val saveResult: Resource<*> = try {
                    val response = homeLocationRepository.saveW3W(
                        words
                    )
                    // Only "No Results" is accepted here as a non-error message, a narrower set
                    // than the one in getCoordinates.
                    if (response.success == true ||
                        response.message == "No Results"
                    ) {
                        Resource.Success(response)
                    } else {
                        // Unlike the error in getCoordinates, no response is attached to this
                        // business error.
                        Resource.Error(
                            NetworkException.Business(response.message, response.code)
                        )
                    }
                } catch (exception: Exception) {
                    val requestException = exception.getRequestException()
                    Resource.Error<Nothing>(requestException)
                }
                // on success the converted three-word address is emitted, not the save response
                if (saveResult is Resource.Success) {
                    emit(Resource.Success(element))
                } else {
                    emit(saveResult)
                }
            }
            emit(Resource.Loading(false))
        }
    }
}
