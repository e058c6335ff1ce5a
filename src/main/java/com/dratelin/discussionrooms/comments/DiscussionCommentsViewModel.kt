/*
 * Keeps an in-memory list of one post's discussion comments and runs paged loading, optimistic
 * posting with retry, deletion and approval against DiscussionRoomsRepository. Network calls run
 * on Dispatchers.IO, while the coroutines read and change the list inside
 * withContext(Dispatchers.Main), so those changes happen one after another on the main thread. The
 * UI learns of changes through LiveData. The adapter signal is posted false when a send starts and
 * true when it ends. A removed index is posted after a delete, and the server message is posted
 * when the reply limit is hit. Loading page 1 replaces the list, and later pages are appended.
 */
package com.dratelin.discussionrooms.comments

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dratelin.core.BaseViewModel
import com.dratelin.data.toString
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.DiscussionComment
import com.dratelin.data.models.discussions.DiscussionCommentsWrapper
import com.dratelin.data.moshi.timeago.TimeAgoAdapter
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.data.repositories.user.UserRepository

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class DiscussionCommentsViewModel(
    private val discussionDetailsFragmentArgs: DiscussionCommentsFragmentArgs,
    private val discussionRoomsRepository: DiscussionRoomsRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) : BaseViewModel(), LifecycleObserver {

    /**
     * Elements are nullable, and getComment returns null for a position outside the list instead
     * of throwing.
     */
    private var comments = mutableListOf<DiscussionComment?>()
    val settings get() = prefs

    val commentCount get() = comments.size

    private val _notifyCommentsAdapterLiveData = MutableLiveData<Boolean>()
    var notifyCommentsAdapterLiveData: LiveData<Boolean> = _notifyCommentsAdapterLiveData

    private val _notifyAddCommentsReachMaxLiveData = MutableLiveData<String>()
    var notifyAddCommentsReachMaxLiveData: LiveData<String> = _notifyAddCommentsReachMaxLiveData

    private val _notifyItemRemovedLiveData = MutableLiveData<Int>()
    val notifyItemRemovedLiveData: LiveData<Int> = _notifyItemRemovedLiveData

    fun getComments(pageNumber: Int): LiveData<Resource<*>> {
        // Only the first page shows a progress indicator, so later pages load quietly while
        // paging.
        return getComments(pageNumber = pageNumber, showProgress = pageNumber == 1)
    }

    fun refreshComments(): LiveData<Resource<*>> {
        return getComments(pageNumber = 1, showProgress = false)
    }

    /**
     * Emits an optional Loading(true), then the result, then Loading(false), so observers always
     * get a closing Loading(false) after the result.
     */
    private fun getComments(pageNumber: Int, showProgress: Boolean): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        if (showProgress) {
            emit(Resource.Loading(true))
        }

        val resource = try {
            val response = discussionRoomsRepository.getDiscussionComments(
                discussionId = discussionDetailsFragmentArgs.postId,
                pageNumber = pageNumber
            )

            // The listed no-result messages count as Success even when success is not true, so an
            // empty discussion does not show as an error.
            if (response.success != true && response.message != "No Results" && response.message != "Not found" && response.message != "غير موجود") {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException(), null)
        }

        // The list is updated before the result is emitted, so an observer reacting to the result
        // already sees the new page. If the resource yields no comments, nothing is added, but a
        // page-1 load still leaves the list empty.
        withContext(Dispatchers.Main) {
            if (pageNumber == 1) {
                comments.clear()
            }
            comments.addAll(resource.element<BaseWrapper<DiscussionCommentsWrapper>>()?.data?.comments ?: emptyList())
        }

        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getComment(
        position: Int
    ): DiscussionComment? {
        return try {
            comments[position]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    fun addComment(comment: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The current time in milliseconds serves as the id of the locally created comment.
            val id = System.currentTimeMillis().toString()
            val user = userRepository.getLocalUser().first()?.firstOrNull()
            val newComment = DiscussionComment(
                id = id,
                firstName = user?.firstName,
                postContent = comment,
                profileImage = user?.imageUrl,
                createdAt = getCreatedAt()
            )

            // The comment is inserted at the top before the request, so it appears at once.
            // startCommentRequest then finds it by localId.
            withContext(Dispatchers.Main) { comments.add(0, newComment) }
            startCommentRequest(newComment)
        }
    }

    /**
     * Moves a comment through display states. While sending, isSent is true and isRetrying is
     * false. On an ordinary failure, isRetrying becomes true. On success, both are false. On the
     * reply-limit error, the comment is removed and the message is posted. If the comment is no
     * longer in the list, no request is sent.
     */
    private suspend fun startCommentRequest(discussionComment: DiscussionComment?) {
        val found = withContext(Dispatchers.Main) {
            val pos = comments.indexOfFirst { it?.localId == discussionComment?.localId }
            // Show the comment as being sent while the request runs
            if (pos != -1) comments[pos] = discussionComment?.copy(isRetrying = false, isSent = true)
            pos != -1
        }
        if (!found) return
        _notifyCommentsAdapterLiveData.postValue(false)

        val resource: Resource<*> = try {
            val response = discussionRoomsRepository.addComment(
                discussionId = discussionDetailsFragmentArgs.postId,
                comment = discussionComment?.postContent
            )

            // A "No Results" message is also treated as a successful post.
            if (response.success == true || response.message == "No Results") {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), null)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException(), null)
        }

        withContext(Dispatchers.Main) {
            // The position is looked up again because the list may have changed while the request
            // ran.
            val pos = comments.indexOfFirst { it?.localId == discussionComment?.localId }
            if (resource is Resource.Error) {
                // The message is matched ignoring case.
                if (resource.error.message?.contains("You've reached the maximum number of replies", true) == true) {
                    if (pos != -1) comments.removeAt(pos)
                    _notifyAddCommentsReachMaxLiveData.postValue(resource.error.message)
                } else if (pos != -1) {
                    comments[pos] = discussionComment?.copy(isRetrying = true, isSent = false)
                }
            } else if (pos != -1) {
                comments[pos] = discussionComment?.copy(isRetrying = false, isSent = false)
            }
        }
        _notifyCommentsAdapterLiveData.postValue(true)
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss and passes it through
     * TimeAgoAdapter.fromJson to get the createdAt text.
     */
    private fun getCreatedAt(): String? {
        val date = Date()
        return TimeAgoAdapter().fromJson(date.toString("yyyy-MM-dd HH:mm:ss"))
    }

    fun deleteDiscussionComment(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val comment = withContext(Dispatchers.Main) { getComment(position) }
            // The flag is set on the object itself, so the row can show it is deleting. It is
            // cleared again if the request fails.
            comment?.isDeleting = true

            val resource: Resource<*> = try {
                val response = discussionRoomsRepository.deleteDiscussionComment(
                    discussionId = comment?.id,
                    active = "1"
                )

                if (response.success == true || response.message == "No Results") {
                    Resource.Success(response)
                } else {
                    Resource.Error(NetworkException.Business(response.message, response.code), null)
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException(), null)
            }

            // The item removed is the one captured when the delete began, at its current position.
            if (resource.isSuccess()) {
                withContext(Dispatchers.Main) {
                    // Identity (===) is used rather than equals, so a data-class copy with the
                    // same fields cannot be removed by mistake.
                    val index = comments.indexOfFirst { it != null && it === comment }
                    if (index != -1) {
                        deleteItem(index)
                        // The posted index is the position the item had just before it was
                        // removed, so the adapter can animate exactly that row.
                        _notifyItemRemovedLiveData.postValue(index)
                    }
                }
            } else comment?.isDeleting = false
        }
    }

    private fun deleteItem(position: Int) {
        comments.removeAt(position)
    }

    fun onCommentRetryClicked(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The item is read on Main and sent again. startCommentRequest matches it by localId,
            // so later shifts in the list do not matter.
            val comment = withContext(Dispatchers.Main) { comments[position] }
            startCommentRequest(comment)
        }
    }

    /**
     * Approves or rejects the comment at the given position by its id, without changing the local
     * list. Its emissions follow the same Loading, result, Loading(false) order as getComments.
     */
    fun approveTopic(position: Int, approve: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        val comment = withContext(Dispatchers.Main) { getComment(position) }
        val discussionId = comment?.id

        emit(Resource.Loading(true))

        val resource = try {
            val response = discussionRoomsRepository.approveTopic(
                discussionId = discussionId,
                approve = approve
            )

            if (response.success == true || response.message == "No Results") {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), null)
            }
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException(), null)
        }

        emit(resource)
        emit(Resource.Loading(false))
    }
}
