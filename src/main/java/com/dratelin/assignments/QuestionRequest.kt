/*
 * Turns the repository's addQuestion call into a Resource and wraps it in LiveData for a screen to
 * watch. sendQuestion makes the call and sorts the answer, and questionRequest runs it on the IO
 * dispatcher between two loading signals.
 */
package com.dratelin.assignments

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.assignments.AssignmentsRepository
import kotlinx.coroutines.Dispatchers

/**
 * Sends a question editor's fields; the back end's refusal or a failed request comes back as an
 * error.
 */
suspend fun AssignmentsRepository.sendQuestion(fields: Map<String, String>): Resource<NoContentBaseWrapper> = try {
    val response = addQuestion(fields)
    // A null success flag counts as a refusal, so it becomes a Business error carrying the
    // response's message and code.
    if (response.success == true) {
        Resource.Success(response)
    } else {
        Resource.Error(NetworkException.Business(response.message, response.code))
    }
} catch (exception: Exception) {
    Resource.Error(exception.getRequestException())
}

/**
 * [sendQuestion] as an editor observes it: loading, then the answer, then loaded.
 */
fun AssignmentsRepository.questionRequest(fields: Map<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
    emit(Resource.Loading(isLoading = true))
    emit(sendQuestion(fields))
    // This is sent after an error too, because sendQuestion turns failures into a value instead of
    // throwing, so a spinner is switched off either way.
    emit(Resource.Loading(isLoading = false))
}
