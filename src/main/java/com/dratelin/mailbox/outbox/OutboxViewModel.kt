/*
 * Keeps an in-memory, page-by-page copy of the outbox and exposes repository calls as LiveData
 * that run on Dispatchers.IO. A page load fetches from MailboxRepository and maps the reply to
 * Success or Error. It then appends the page's mail to the shared list, clearing the list first
 * for page 1, and only after that emits the result. Every read and write of that list locks on it,
 * since the IO coroutines and callers of the public methods can reach it at the same time.
 * Positions passed to deleteMessage, getSpecificOutbox and removeFromList index that list, so they
 * hold only until the next page-1 load or removal.
 */
package com.dratelin.mailbox.outbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Outbox
import com.dratelin.data.models.mailbox.OutboxResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository

import kotlinx.coroutines.Dispatchers

class OutboxViewModel(
        private val mailboxRepository: MailboxRepository
) : BaseViewModel() {

    /**
     * Grows by one page per load; a page-1 load replaces its contents.
     */
    private var outbox: MutableList<Outbox> = mutableListOf()

    /**
     * Looks up the item at position under the lock and deletes it on the server by id. An
     * out-of-range position or a null id throws inside the try and is emitted as an Error. The
     * local list is left unchanged.
     */
    fun deleteMessage(position: Int): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            val result: Resource<*> = try {
                val wrapper = mailboxRepository.deleteMessage(synchronized(outbox) { outbox[position] }.id!!)
                // A null success counts as failure, but the literal message No Results is still
                // treated as success.
                if (wrapper.success == true || wrapper.message == "No Results") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error<Any>(NetworkException.Business(wrapper.message, wrapper.code))
                }
            } catch (ex: Exception) {
                Resource.Error<Any>(ex.getRequestException())
            }
            emit(result)
        }

    }

    /**
     * Emits Loading(true) only when showProgress is set, then the result, then Loading(false) in
     * every case.
     */
    private fun getOutbox(pageNumber: Int, showProgress: Boolean, searchValue: String = ""): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            val resource: Resource<*> = try {
                val outboxWrapper = mailboxRepository.getOutbox(searchValue, pageNumber)
                // Besides success == true, three literal server messages also count as success, so
                // those replies reach the caller as Success and not as Error.
                if (outboxWrapper.success == true || outboxWrapper.message == "No Results" || outboxWrapper.message == "Not found" || outboxWrapper.message =="غير موجود" ) {
                    Resource.Success(outboxWrapper)
                } else {
                    Resource.Error(
                        NetworkException.Business(outboxWrapper.message, outboxWrapper.code),
                        outboxWrapper
                    )
                }
            } catch (exception: Exception) {
                Resource.Error<Any>(exception.getRequestException())
            }
            // Runs for Error results too. The clear on page 1 is unconditional, so a failed page-1
            // load still empties the list. A null wrapper, data or mail list appends nothing.
            synchronized(outbox) {
                if (pageNumber == 1) {
                    try {
                        outbox.clear()
                    } catch (ex: ArrayIndexOutOfBoundsException) {
                    }
                }
                outbox.addAll(
                        (resource.element<BaseWrapper<*>?>()
                                ?.data as OutboxResponse?)
                                ?.mail.orEmpty()
                )
            }

            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    /**
     * Shows progress only for page 1. For example, page 3 emits no Loading(true) but still ends
     * with Loading(false).
     */
    fun getOutbox(searchValue: String = "", pageNumber: Int): LiveData<Resource<*>> {
        return getOutbox(pageNumber,pageNumber==1, searchValue)
    }

    /**
     * Reloads page 1 without the progress emission, replacing the whole list.
     */
    fun refreshOutbox(searchValue: String = ""): LiveData<Resource<*>> {
        return getOutbox(1, false, searchValue)
    }

    fun getSpecificOutbox(position: Int): Outbox {
        return synchronized(outbox) { outbox[position] }
    }

    val outboxCount: Int get() = synchronized(outbox) { outbox.size }

    /**
     * Changes only the local list; every later item shifts down one position.
     */
    fun removeFromList(position: Int) {
        synchronized(outbox) { outbox.removeAt(position) }
    }
}
