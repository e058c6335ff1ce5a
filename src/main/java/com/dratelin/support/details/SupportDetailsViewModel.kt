/*
 * Holds one ticket's state for the details screen and drives it through LiveData. The details, the
 * four option lists and each getComments call are liveData blocks that emit Loading(true), the
 * Resource from apiResource, and then Loading(false). Each keeps successful data in private
 * fields, which then back the plain getters the screen reads, such as the option titles and the
 * attachment lists. Replies live in one mutable list shared by paging and sending, and every
 * change to it is announced through notifyCommentsAdapterLiveData. Messages go to toastLiveData as
 * either a string or a string resource id.
 */
package com.dratelin.support.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.apiResource
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.support.SupportComment
import com.dratelin.data.models.support.SupportOption
import com.dratelin.data.models.support.SupportWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.support.SupportRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.support.R
import kotlinx.coroutines.launch

/**
 * One support ticket: its details, its replies page by page (a reply written here shows at once,
 * while it is sent), and the choices its type, module, priority and status can be changed to.
 */
class SupportDetailsViewModel(
    private val ticketId: String?,
    private val supportRepository: SupportRepository,
    private val userRepository: UserRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Set only by a successful details load. Until then creatorId is null, the attachment list is
     * null and supportProblemFullLink is an empty string.
     */
    private var ticket: SupportWrapper? = null
    private val comments = mutableListOf<SupportComment>()
    /**
     * The next page to request, starting at 1. It advances only after a successful page.
     */
    private var nextCommentsPage = 1
    /**
     * Cleared once a page comes back empty; after that, getComments returns a LiveData that emits
     * nothing.
     */
    private var hasMoreComments = true

    private var types: List<SupportOption> = emptyList()
    private var modules: List<SupportOption> = emptyList()
    private var priorities: List<SupportOption> = emptyList()
    private var statuses: List<SupportOption> = emptyList()

    /**
     * Carries no data. Each emission tells the observer that the comments list changed and should
     * be redrawn.
     */
    private val _notifyCommentsAdapterLiveData = MutableLiveData<Unit>()
    val notifyCommentsAdapterLiveData: LiveData<Unit> = _notifyCommentsAdapterLiveData

    /**
     * Holds either a message string or a string resource id, so the observer has to check the
     * type.
     */
    private val _toastLiveData = MutableLiveData<Any>()
    val toastLiveData: LiveData<Any> = _toastLiveData

    val creatorId: String? get() = ticket?.creatorId

    val supportProblemFullLink: String get() = ticket?.url.orEmpty()

    val commentCount: Int get() = comments.size

    /**
     * Lazy keeps one LiveData per ViewModel. The liveData builder runs its block when first
     * observed and not again once it has completed, so re-observing after a configuration change
     * reuses the result instead of reloading.
     */
    val details: LiveData<Resource<*>> by lazy {
        liveData {
            emit(Resource.Loading(true))
            val resource = apiResource { supportRepository.getTicketDetails(ticketId) }
            // A failure leaves any earlier ticket in place. The nested data unwraps the response
            // wrapper and may itself be null.
            if (resource is Resource.Success) ticket = resource.data?.data
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    /**
     * Each list is kept only on success, so the title getters below stay empty until their load
     * succeeds. Positions in those titles are the positions the update methods accept.
     */
    val supportTypes: LiveData<Resource<*>> by lazy { options({ supportRepository.getTypes() }) { types = it } }
    val supportModules: LiveData<Resource<*>> by lazy { options({ supportRepository.getModules() }) { modules = it } }
    val supportPriorities: LiveData<Resource<*>> by lazy { options({ supportRepository.getPriorities() }) { priorities = it } }
    val supportStatuses: LiveData<Resource<*>> by lazy { options({ supportRepository.getStatuses() }) { statuses = it } }

    val supportTypeTitles: List<String> get() = types.map { it.title.orEmpty() }
    val supportModulesTitles: List<String> get() = modules.map { it.title.orEmpty() }
    val supportPrioritiesTitles: List<String> get() = priorities.map { it.title.orEmpty() }
    val supportStatusesTitles: List<String> get() = statuses.map { it.title.orEmpty() }

    /**
     * Returns null for both a missing and an empty list, so the caller needs only one check.
     */
    fun getSupportAttachmentList(): List<String>? = ticket?.attachments?.takeIf { it.isNotEmpty() }

    /**
     * getOrNull turns an out-of-range position, such as -1 or commentCount, into null instead of
     * an exception.
     */
    fun getComment(position: Int): SupportComment? = comments.getOrNull(position)

    fun getCommentAttachmentList(position: Int): List<String>? = getComment(position)?.attachments

    /**
     * The next page of replies (the first one on the first call); nothing more once a page came
     * back empty.
     */
    fun getComments(): LiveData<Resource<*>> = liveData {
        if (!hasMoreComments) return@liveData
        emit(Resource.Loading(true))
        // Captured before suspending, so the paging state written afterwards refers to the page
        // actually requested.
        val page = nextCommentsPage
        val resource = apiResource { supportRepository.getComments(ticketId, page) }
        if (resource is Resource.Success) {
            val received = resource.data?.data.orEmpty()
            // A fresh first page replaces every settled reply but keeps those still sending or
            // failed, so an unsent reply survives a reload.
            if (page == 1) comments.removeAll { !it.isSending && !it.isFailed }
            // Inserts the page at the count of settled replies, which puts it ahead of locally
            // written ones appended later. For example, [A, B, sending P] gives index 2, so the
            // page [C, D] yields [A, B, C, D, P].
            comments.addAll(comments.count { !it.isSending && !it.isFailed }, received)
            // An empty page, including a null one turned empty by orEmpty, ends paging.
            hasMoreComments = received.isNotEmpty()
            nextCommentsPage = page + 1
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * The reply is appended at the end and shown at once as sending. It is replaced in place when
     * the server returns its copy.
     */
    fun addComment(text: String?) {
        val comment = SupportComment(body = text)
        comments.add(comment)
        send(comment)
    }

    fun onCommentRetryClicked(position: Int) {
        // Only a reply marked failed can be resent; any other position, or one out of range, does
        // nothing.
        val comment = getComment(position)?.takeIf { it.isFailed } ?: return
        send(comment)
    }

    /**
     * position indexes the list loaded by supportTypes. A position that is out of range, or not
     * yet loaded, gives null, and update then does nothing.
     */
    fun updateType(position: Int) = update("type", types.getOrNull(position))

    fun updateModule(position: Int) = update("module", modules.getOrNull(position))

    fun updatePriority(position: Int) = update("priority", priorities.getOrNull(position))

    fun updateStatus(position: Int) = update("status", statuses.getOrNull(position))

    private fun send(comment: SupportComment) {
        // The flags are set and the adapter notified before the request starts, so the row shows
        // progress and hides the error icon while sending.
        comment.isSending = true
        comment.isFailed = false
        _notifyCommentsAdapterLiveData.value = Unit
        viewModelScope.launch {
            val resource = apiResource { supportRepository.addComment(ticketId, comment.body) }
            // Looked up after the call, because the list may have shifted while it ran, for
            // instance when a first page was inserted ahead of it.
            val index = comments.indexOf(comment)
            val sent = (resource as? Resource.Success)?.data?.data
            // Success needs both a returned comment and the reply still in the list. Otherwise the
            // local copy is kept and marked failed so that it can be retried.
            if (sent != null && index >= 0) {
                comments[index] = sent
            } else {
                comment.isSending = false
                comment.isFailed = true
                (resource as? Resource.Error<*>)?.error?.let { _toastLiveData.value = it.message ?: it.resourceMessage }
            }
            // Notified in both outcomes, so the row redraws as sent or as failed.
            _notifyCommentsAdapterLiveData.value = Unit
        }
    }

    private fun update(field: String, option: SupportOption?) {
        // With an unknown position, nothing is sent and no toast appears.
        option ?: return
        viewModelScope.launch {
            // A thrown error is turned into its request exception and shown, then yields null so
            // that the when below adds no second message.
            val response: NoContentBaseWrapper? = try {
                supportRepository.updateTicket(ticketId, field, option.id)
            } catch (e: Exception) {
                _toastLiveData.value = e.getRequestException().let { it.message ?: it.resourceMessage }
                null
            }
            when {
                response == null -> Unit
                // Only an explicit success of true counts. False, or a missing success field,
                // shows the response's own message and code as a business error.
                response.success == true -> _toastLiveData.value = R.string.toast_fragment_support_details_ticket_updated
                else -> _toastLiveData.value = NetworkException.Business(response.message, response.code)
                    .let { it.message ?: it.resourceMessage }
            }
        }
    }

    /**
     * Shared by the four option loads: call fetches the wrapped list, and keep stores it, but keep
     * runs only on success.
     */
    private fun options(
        call: suspend () -> BaseWrapper<List<SupportOption>>,
        keep: (List<SupportOption>) -> Unit
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = apiResource { call() }
        // A success without data stores an empty list, which also clears any list kept earlier.
        if (resource is Resource.Success) keep(resource.data?.data.orEmpty())
        emit(resource)
        emit(Resource.Loading(false))
    }
}
