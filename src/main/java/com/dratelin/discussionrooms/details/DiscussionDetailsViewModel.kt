/*
 * Loads the posts of one room page by page, loads its details, edits its settings, and approves or
 * deletes posts, each as a LiveData of Resource values. The room id always comes from the
 * navigation arguments given at construction. Posts are kept in a private list that is changed
 * only on the main thread and is read through postCount and getPost. A successful deletion reports
 * its position through notifyItemRemovedLiveData.
 */
package com.dratelin.discussionrooms.details

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.DiscussionPost
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The posts of one discussion room and the teacher's settings of the room.
 */
class DiscussionDetailsViewModel(
    private val args: DiscussionDetailsFragmentArgs,
    private val discussionRoomsRepository: DiscussionRoomsRepository,
    private val prefs: Prefs
) : BaseViewModel(), LifecycleObserver {

    private val posts = mutableListOf<DiscussionPost>()

    val settings get() = prefs

    val userImageUrl get() = prefs.userProfilePicture

    val postCount get() = posts.size

    private val _notifyItemRemovedLiveData = MutableLiveData<Int>()
    val notifyItemRemovedLiveData: LiveData<Int> = _notifyItemRemovedLiveData

    fun getRoomId(): String? = args.roomId

    fun getInstruction(): String? = args.instruction

    /**
     * A position outside the list returns null rather than throwing.
     */
    fun getPost(position: Int): DiscussionPost? = posts.getOrNull(position)

    /**
     * Each call makes a new LiveData that emits Loading(true), the result of safeApiCall, then
     * Loading(false); the request starts once the LiveData has an active observer.
     */
    fun getRoomDetails(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(safeApiCall { discussionRoomsRepository.getRoomDetails(args.roomId) })
        emit(Resource.Loading(false))
    }

    /**
     * Only page 1 emits Loading(true); for example, page 3 loads without it.
     */
    fun getPosts(text: CharSequence?, pageNumber: Int): LiveData<Resource<Unit>> =
        loadPosts(text, pageNumber, pageNumber == 1)

    /**
     * A refresh reloads page 1, which clears the list first, but it emits no Loading(true).
     */
    fun refreshPosts(text: CharSequence?): LiveData<Resource<Unit>> = loadPosts(text, 1, false)

    private fun loadPosts(text: CharSequence?, pageNumber: Int, showProgress: Boolean): LiveData<Resource<Unit>> =
        liveData(Dispatchers.IO) {
            if (showProgress) emit(Resource.Loading(true))
            val resource: Resource<Unit> = try {
                val response = discussionRoomsRepository.getPosts(args.roomId, pageNumber, text)
                // A reply with the message No Results counts as success, so a search with no
                // matches ends with an empty list, not an error.
                if (response.success == true || response.message == "No Results") {
                    // The list is changed on the main thread, so readers there never see it half
                    // updated.
                    withContext(Dispatchers.Main) {
                        // Page 1 replaces the list, and later pages append; for example, page 2's
                        // posts follow page 1's.
                        if (pageNumber == 1) posts.clear()
                        posts.addAll(response.data.orEmpty())
                    }
                    Resource.Success(Unit)
                } else {
                    Resource.Error(NetworkException.Business(response.message, response.code))
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            emit(resource)
            // Loading(false) is sent after every outcome, even when no Loading(true) was sent.
            emit(Resource.Loading(false))
        }

    fun editRoomSettings(closed: String?, approve: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(answer { discussionRoomsRepository.editRoomSettings(args.roomId, closed, approve) })
        emit(Resource.Loading(false))
    }

    fun approveTopic(position: Int, approve: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        // A position outside the list sends a null post id to the repository.
        emit(answer { discussionRoomsRepository.approveTopic(getPost(position)?.id, approve) })
        emit(Resource.Loading(false))
    }

    fun deletePost(position: Int) {
        val post = getPost(position) ?: return
        // The deleting flag is set before the request and cleared on the main thread afterwards,
        // whether the delete succeeded or not.
        post.deleting = true
        viewModelScope.launch(Dispatchers.IO) {
            val resource = answer { discussionRoomsRepository.deletePost(post.id) }
            launch(Dispatchers.Main) {
                post.deleting = false
                if (resource.isSuccess()) {
                    posts.remove(post)
                    // The position is posted only after the post has left the list.
                    _notifyItemRemovedLiveData.value = position
                }
            }
        }
    }

    /**
     * Turns a reply that has no data into a Resource. It is a success only when success is exactly
     * true, a business error carrying the server's message and code otherwise, and a request error
     * for any thrown exception.
     */
    private suspend fun answer(call: suspend () -> com.dratelin.data.models.NoContentBaseWrapper): Resource<*> = try {
        val response = call()
        if (response.success == true) Resource.Success(response)
        else Resource.Error(NetworkException.Business(response.message, response.code))
    } catch (e: Exception) {
        Resource.Error<BaseWrapper<Unit>>(e.getRequestException())
    }
}
