/*
 * Loads one page of surveys through the view model's repository and streams the outcome to a
 * LiveData scope as Resource values, keeping model.surveys in step with the pages loaded so far.
 */
package com.dratelin.surveys

import androidx.lifecycle.LiveDataScope
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException

internal suspend fun LiveDataScope<Resource<*>>.getListSurveysBlock(
    showProgress: Boolean,
    pageNumber: Int,
    model: SurveysViewModel,
    text: CharSequence?,
) {
    // Loading(true) is sent only when asked for, but Loading(false) is always sent at the end.
    if (showProgress) {
        emit(Resource.Loading(true))
    }
    val resource: Resource<*> = try {
        val response = model.surveysRepository.getListSurveys(
            page = pageNumber,
            search = text
        )
        // "Not found" style messages mean an empty page, not a failure
        if (
            response.success != true &&
            response.message != "No Results" &&
            response.message != "Not found" &&
            response.message != "غير موجود"
        ) {
            Resource.Error(
                exception = NetworkException.Business(
                    message = response.message,
                    code = response.code
                ),
                data = response
            )
        } else {
            Resource.Success(data = response)
        }
    } catch (ex: Exception) {
        // Any thrown exception becomes an Error that carries no data.
        Resource.Error<Nothing>(exception = ex.getRequestException())
    }
    // Page 1 starts a fresh list, and later pages append to what earlier pages loaded.
    if (pageNumber == 1) {
        model.surveys.clear()
    }
    // A null element or null data appends nothing.
    model.surveys += resource.element<BaseWrapper<List<Nothing>>>()?.data.orEmpty()

    emit(resource)
    emit(Resource.Loading(false))
}
