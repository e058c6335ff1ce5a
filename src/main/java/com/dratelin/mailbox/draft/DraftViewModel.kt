/*
 * Keeps the drafts loaded so far and serves them by position to DraftAdapter. getDraftMessagesList
 * fetches a page on IO, then on the main thread clears the list for page 1, appends the page's
 * drafts and emits the result; deleteMessage asks the repository to delete one draft but leaves
 * the list alone.
 */
package com.dratelin.mailbox.draft

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Draft
import com.dratelin.data.models.mailbox.DraftResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drafts loaded so far, in load order; positions index this list.
 */
class DraftViewModel(
    private val mailboxRepository: MailboxRepository
) : BaseViewModel() {

    private val drafts: MutableList<Draft> = mutableListOf()

    val draftMessagesListCount: Int
        get() = drafts.size

    fun getDraftItem(position: Int): Draft? = drafts.getOrNull(position)

    fun removeFromList(position: Int) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        drafts.removeAt(position)
    }

    /**
     * Deletes the draft at [position] for good; the caller drops it from the list on success.
     */
    fun deleteMessage(position: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(
            try {
                // A missing id or a bad position throws inside the try, so it comes out as
                // Resource.Error.
                mailboxRepository.deleteMessage(drafts[position].id!!).validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
    }

    fun getDraftMessagesList(searchValue: String = "", pageNumber: Int): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            // Only the first page shows the loading state, yet Loading(false) is emitted after
            // every page.
            if (pageNumber == 1) {
                emit(Resource.Loading(true))
            }
            val resource: Resource<*> = try {
                mailboxRepository.getDrafts(searchValue, pageNumber).validateResponse()
            } catch (exception: Exception) {
                Resource.Error<Any>(exception.getRequestException())
            }
            // Clearing, appending and emitting happen together on the main thread, so the list
            // already holds the new page when observers see the result.
            withContext(Dispatchers.Main) {
                if (pageNumber == 1) {
                    drafts.clear()
                }
                // Example: page 1 with 20 drafts leaves 20, page 2 with 20 makes 40, and page 1
                // again resets to 20. A failed or empty page adds nothing, though page 1 still
                // clears the list.
                drafts.addAll((resource.element<BaseWrapper<DraftResponse>?>()?.data)?.mail.orEmpty())
                emit(resource)
            }
            emit(Resource.Loading(false))
        }
}
