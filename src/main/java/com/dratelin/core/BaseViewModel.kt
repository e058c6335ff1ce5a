/*
 * Maps server answers to Resource. A thrown exception becomes a converted NetworkException, and a
 * wrapper with success true becomes Success. Any other wrapper becomes a Business error that keeps
 * the wrapper, so the screen can still read it. apiResource holds this rule for data calls and is
 * shared with BaseAndroidViewModel. safeStatusCall and validateResponse apply it to status-only
 * answers and to wrappers already at hand.
 */
package com.dratelin.core

import androidx.lifecycle.ViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException

/**
 * The base of the app's view models.
 */
abstract class BaseViewModel : ViewModel() {

    protected suspend fun <T> safeApiCall(call: suspend () -> BaseWrapper<T>?): Resource<BaseWrapper<T>?> =
        apiResource(call)

    /**
     * As [safeApiCall], for the calls whose answer carries no data.
     */
    protected suspend fun safeStatusCall(call: suspend () -> NoContentBaseWrapper): Resource<NoContentBaseWrapper> = try {
        val response = call()
        // Unlike apiResource, an empty-result message is not accepted here; only success true
        // gives Success.
        if (response.success == true) {
            Resource.Success(response)
        } else {
            Resource.Error(NetworkException.Business(response.message, response.code), response)
        }
    } catch (exception: Exception) {
        Resource.Error(exception.getRequestException())
    }

    /**
     * This answer as a resource: [Resource.Success] when it succeeded (or is an empty result),
     * else a business error that carries it.
     */
    protected fun <T> BaseWrapper<T>.validateResponse(): Resource<BaseWrapper<T>> =
        if (success == true || message in EMPTY_RESULT_MESSAGES) {
            // Also reached when success is false or null, as long as the message is in
            // EMPTY_RESULT_MESSAGES, e.g. "No Results".
            Resource.Success(this)
        } else {
            Resource.Error(NetworkException.Business(message, code), this)
        }
}

/**
 * Server messages that mean an empty result rather than a failure.
 */
private val EMPTY_RESULT_MESSAGES = setOf("No Results", "Not found", "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f")

/**
 * Runs an API call: success (or an empty result) gives [Resource.Success]; any other answer a
 * business error that carries it; a thrown failure the converted [NetworkException].
 */
internal suspend fun <T> apiResource(call: suspend () -> BaseWrapper<T>?): Resource<BaseWrapper<T>?> = try {
    val response = call()
    // Both tests are null-safe. A null response has no success and a null message, which is not in
    // the set, so it ends as an error with a null message and code.
    if (response?.success == true || response?.message in EMPTY_RESULT_MESSAGES) {
        Resource.Success(response)
    } else {
        Resource.Error(NetworkException.Business(response?.message, response?.code), response)
    }
} catch (exception: Exception) {
    Resource.Error(exception.getRequestException())
}
