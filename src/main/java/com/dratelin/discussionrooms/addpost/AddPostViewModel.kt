/*
 * Each save click creates its own LiveData. Once the LiveData is observed, its block runs on the
 * IO dispatcher and emits Loading(true), then the outcome, then Loading(false).
 */
package com.dratelin.discussionrooms.addpost

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import kotlinx.coroutines.Dispatchers

/**
 * Sends a new post to a discussion room.
 */
class AddPostViewModel(
    private val discussionRoomsRepository: DiscussionRoomsRepository
) : BaseViewModel() {

    fun onSaveClicked(roomId: String?, text: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = try {
            val response = discussionRoomsRepository.addPost(roomId, text)
            // A null success flag counts as a failure. The error keeps the response along with its
            // message and code.
            if (response.success == true) {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a failed request, is mapped to a request exception.
            Resource.Error(e.getRequestException())
        }
        emit(resource)
        // Sent after the result, so the screen hides its progress only once the outcome is known.
        emit(Resource.Loading(false))
    }
}
