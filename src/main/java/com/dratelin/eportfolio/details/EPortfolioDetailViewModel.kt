/*
 * Keeps one comment list that is shared by pages loaded from the server and by comments added
 * locally. The adapter reads the list through commentsCount and getComment and is told to refresh
 * through notifyCommentsAdapterLiveData. Pending comments sit at the end of the list, and each
 * loaded page is slotted in before them.
 */
package com.dratelin.eportfolio.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.eportfolio.EPortfolioComment
import com.dratelin.data.models.profile.EPortfolio
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.eportfolio.EPortfolioRepository
import kotlinx.coroutines.launch

/**
 * One e-portfolio entry: its details, its comments page by page (each read of [comments] asks
 * for the next page) and adding a comment, which shows at once while it is sent.
 */
class EPortfolioDetailViewModel(
    private val args: EPortfolioDetailsFragmentArgs,
    private val ePortfolioRepository: EPortfolioRepository
) : BaseViewModel() {

    private val commentList = mutableListOf<EPortfolioComment>()
    private var nextCommentsPage = 1
    private var hasMoreComments = true

    var ePortfolio: EPortfolio? = null
        private set

    val backgroundColor: LiveData<BackgroundColor> = MutableLiveData(args.imageBackground)

    private val _notifyCommentsAdapterLiveData = MutableLiveData<Unit>()
    val notifyCommentsAdapterLiveData: LiveData<Unit> = _notifyCommentsAdapterLiveData

    val commentsCount: Int get() = commentList.size

    fun getComment(position: Int): EPortfolioComment? = commentList.getOrNull(position)

    /**
     * lazy gives every observer the same LiveData, so they share one request. ePortfolio is set
     * only on success, and a Loading(false) always follows the result.
     */
    val details: LiveData<Resource<*>> by lazy {
        liveData {
            emit(Resource.Loading(true))
            val resource = safeApiCall { ePortfolioRepository.getDetails(args.ePortfolioId) }
            if (resource is Resource.Success) ePortfolio = resource.data?.data?.ePortfolio
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    /** The next page of comments; nothing more once a page came back empty. */
    val comments: LiveData<Resource<*>>
        get() = liveData {
            if (!hasMoreComments) return@liveData
            emit(Resource.Loading(true))
            val page = nextCommentsPage
            val resource = safeApiCall { ePortfolioRepository.getComments(args.ePortfolioId, page) }
            if (resource is Resource.Success) {
                val received = resource.data?.data.orEmpty()
                // Inserting before the first pending comment keeps pending ones last; for example,
                // [a, b, pending] with page [c, d] gives [a, b, c, d, pending].
                commentList.addAll(commentList.count { !it.isSending }, received)
                hasMoreComments = received.isNotEmpty()
                // Only a success moves the page on, so after a failure the next read asks for the
                // same page again.
                nextCommentsPage = page + 1
            }
            emit(resource)
            emit(Resource.Loading(false))
        }

    fun addComment(text: String?) {
        val comment = EPortfolioComment(comment = text).apply { isSending = true }
        commentList.add(comment)
        _notifyCommentsAdapterLiveData.value = Unit
        viewModelScope.launch {
            val resource = safeApiCall { ePortfolioRepository.addComment(args.ePortfolioId, text) }
            val sent = (resource as? Resource.Success)?.data?.data
            // The comment is looked up again because pages loaded in the meantime may have moved
            // it. On failure or an empty answer it is removed from the list.
            val index = commentList.indexOf(comment)
            if (sent != null && index >= 0) commentList[index] = sent else commentList.remove(comment)
            _notifyCommentsAdapterLiveData.value = Unit
        }
    }
}
