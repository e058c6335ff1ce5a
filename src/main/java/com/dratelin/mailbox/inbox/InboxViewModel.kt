/*
 * Keeps the inbox messages loaded so far for lookup by position. getInbox and refreshInbox both go
 * through load, which fetches a page on IO and then, on the main thread, resets the list for page
 * 1, appends the page's messages and emits the result, followed by Loading(false); deleteMessage
 * calls the repository for one message and leaves the list to the caller.
 */
package com.dratelin.mailbox.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.models.mailbox.InboxResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The inbox pages loaded so far, in load order; positions index this list.
 */
class InboxViewModel(
    private val mailboxRepository: MailboxRepository
) : BaseViewModel() {

    private val inbox: MutableList<Inbox> = mutableListOf()

    val inboxCount: Int
        get() = inbox.size

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getSpecificInbox(position: Int): Inbox? = inbox.getOrNull(position)

    fun removeFromList(position: Int) {
        // Unlike getSpecificInbox, this throws for a position outside the list.
        inbox.removeAt(position)
    }

    /**
     * Moves the message at [position] to the trash; the caller drops it from the list on success.
     */
    fun deleteMessage(position: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(
            try {
                // A null messageId or a position no longer in the list throws inside the try and
                // is reported as Resource.Error.
                mailboxRepository.deleteMessage(inbox[position].messageId!!).validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
    }

    fun getInbox(searchValue: String = "", pageNumber: Int): LiveData<Resource<*>> =
        load(searchValue, pageNumber, pageNumber == 1)

    /**
     * Reloads page 1 without emitting Loading(true), yet still clears and refills the list and
     * still emits Loading(false) at the end.
     */
    fun refreshInbox(searchValue: String = ""): LiveData<Resource<*>> = load(searchValue, 1, false)

    private fun load(searchValue: String, pageNumber: Int, showProgress: Boolean): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            val resource: Resource<*> = try {
                mailboxRepository.getInbox(searchValue, pageNumber).validateResponse()
            } catch (exception: Exception) {
                Resource.Error<Any>(exception.getRequestException())
            }
            // Page 1 starts the list again; later pages add to it.
            withContext(Dispatchers.Main) {
                if (pageNumber == 1) {
                    inbox.clear()
                }
                // Example: page 1 with 15 messages then page 2 with 15 gives 30; refreshInbox then
                // brings it back to the 15 of page 1. If the response yields no wrapper or no
                // mail, nothing is added.
                inbox.addAll((resource.element<BaseWrapper<InboxResponse>?>()?.data)?.mail.orEmpty())
                emit(resource)
            }
            emit(Resource.Loading(false))
        }
}
