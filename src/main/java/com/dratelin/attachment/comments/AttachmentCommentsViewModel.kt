/*
 * Keeps two lists and shows them as one, with the typed list first. The typed list holds comments
 * entered here that are still being sent or were refused; the loaded list holds comments from the
 * server. getComments fills the loaded list page by page. addComment and onCommentRetryClicked
 * both go through send, which sets the comment's flags and notifies the adapter before and after
 * the request.
 */
package com.dratelin.attachment.comments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentComment
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import kotlinx.coroutines.launch

/**
 * An attachment's comments, a page at a time, and adding one: the new comment shows at the top
 * while it is sent; once the server has it the list loads again, and if the server refuses it the
 * comment stays marked so that a tap sends it again.
 */
class AttachmentCommentsViewModel(
    application: Application,
    private val attachmentId: String?,
    private val attachmentRepository: AttachmentRepository
) : BaseAndroidViewModel(application) {

    private val comments = mutableListOf<AttachmentComment>()
    private val pending = mutableListOf<AttachmentComment>()

    private val _notifyCommentsAdapterLiveData = MutableLiveData<Unit>()
    val notifyCommentsAdapterLiveData: LiveData<Unit> = _notifyCommentsAdapterLiveData

    val commentCount: Int
        get() = pending.size + comments.size

    /**
     * Positions below pending.size are typed comments, and later positions are loaded ones. With 2
     * pending, position 2 is comments[0]. A position past the end gives null.
     */
    fun getComment(position: Int): AttachmentComment? =
        if (position < pending.size) pending[position] else comments.getOrNull(position - pending.size)

    fun getComments(pageNumber: Int): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource: Resource<*> = try {
            val response = attachmentRepository.getAttachmentComments(attachmentId, pageNumber)
            // These server messages are treated as a successful, possibly empty page, not as an
            // error.
            if (response.success == true || response.message == "No Results" ||
                response.message == "Not found" || response.message == "غير موجود"
            ) {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // Page 1 replaces the list only when it succeeds, so a failed reload keeps what was shown.
        // Other pages are appended.
        if (pageNumber == 1 && resource is Resource.Success<*>) comments.clear()
        comments += resource.element<BaseWrapper<AttachmentCommentsWrapper>>()?.data?.comments.orEmpty()
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Sends [text] as a new comment; a blank one is not sent.
     */
    fun addComment(text: String?) {
        if (text.isNullOrBlank()) return
        val comment = AttachmentComment(comment = text.trim(), isSending = true)
        pending.add(0, comment)
        send(comment)
    }

    fun onCommentRetryClicked(position: Int) {
        // Only a failed comment can be sent again, so a tap on one that is still sending does
        // nothing.
        val comment = getComment(position)?.takeIf { it.isFailed } ?: return
        comment.isFailed = false
        comment.isSending = true
        send(comment)
    }

    private fun send(comment: AttachmentComment) {
        // Notifying before the request shows the sending state at once.
        _notifyCommentsAdapterLiveData.value = Unit
        viewModelScope.launch {
            val sent = try {
                attachmentRepository.addComment(attachmentId, comment.comment).success == true
            } catch (exception: Exception) {
                false
            }
            comment.isSending = false
            // A sent comment leaves the typed list, and from then on it shows only if a later load
            // brings it from the server.
            if (sent) pending.remove(comment) else comment.isFailed = true
            _notifyCommentsAdapterLiveData.value = Unit
        }
    }
}
