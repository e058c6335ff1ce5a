/*
 * Turns suspending calls into Resource values for view models that hold the application, so
 * callers get a result or an error instead of a thrown exception.
 */
package com.dratelin.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException

/**
 * The base of the view models that need the application.
 */
abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shares apiResource with BaseViewModel, so both bases treat successes, empty results and
     * failures alike.
     */
    protected suspend fun <T> safeApiCall(call: suspend () -> BaseWrapper<T>?): Resource<BaseWrapper<T>?> =
        apiResource(call)

    /**
     * Runs a call whose answer is not a [BaseWrapper]: its result, or the converted failure.
     */
    protected suspend fun <T> safeExecute(call: suspend () -> T): Resource<T> = try {
        // Any returned value counts as success, null included when T allows it; its contents are
        // not checked.
        Resource.Success(call())
    } catch (exception: Exception) {
        Resource.Error(exception.getRequestException())
    }
}
