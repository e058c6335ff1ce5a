/*
 * Keeps the trash list for a paged screen and runs the calls on its rows. getTrash and
 * refreshTrash load a page on the IO dispatcher, then on the main thread fold its mails into trash
 * before emitting the result, so trashCount and getSpecificTrash match what observers were just
 * told. deleteMessage and restoreMessage read a row's id from the same list, and the screen drops
 * that row with removeFromList. localUser fills in once in the background and stays null until
 * then, or when no user is stored.
 */
package com.dratelin.mailbox.trash

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Trash
import com.dratelin.data.models.mailbox.TrashResponse
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The trash loaded so far, in load order (positions index this list), and the signed-in user, whom
 * the rows of sent messages name as their sender.
 */
class TrashViewModel(
    private val mailboxRepository: MailboxRepository,
    userRepository: UserRepository
) : BaseViewModel(), LifecycleObserver {

    private val trash: MutableList<Trash> = mutableListOf()

    var localUser: User? = null
        private set

    /**
     * Filled in the background with the first user of the first list the repository emits, or null
     * if the flow ends without a value or the list is empty.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            localUser = userRepository.getLocalUser().firstOrNull()?.firstOrNull()
        }
    }

    val trashCount: Int
        get() = trash.size

    fun getSpecificTrash(position: Int): Trash? = trash.getOrNull(position)

    fun removeFromList(position: Int) {
        trash.removeAt(position)
    }

    /**
     * Deletes the message at [position] for good.
     */
    fun deleteMessage(position: Int): LiveData<Resource<*>> = call { mailboxRepository.deleteMessage(trash[position].id!!) }

    /**
     * Takes the message at [position] back to its folder.
     */
    fun restoreMessage(position: Int): LiveData<Resource<*>> = call { mailboxRepository.restoreMessage(trash[position].id!!) }

    /**
     * The request runs only once the LiveData is observed, on IO, and that includes the callers'
     * list lookup. Any exception, such as a null id or a position out of range, becomes a single
     * Resource.Error.
     */
    private fun call(request: suspend () -> BaseWrapper<Any>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(
            try {
                request().validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
    }

    /**
     * Only the first page shows the progress indicator; later pages load quietly while the list
     * grows.
     */
    fun getTrash(searchValue: String = "", pageNumber: Int): LiveData<Resource<*>> =
        load(searchValue, pageNumber, pageNumber == 1)

    fun refreshTrash(searchValue: String = ""): LiveData<Resource<*>> = load(searchValue, 1, false)

    private fun load(searchValue: String, pageNumber: Int, showProgress: Boolean): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            val resource: Resource<*> = try {
                mailboxRepository.getTrash(searchValue, pageNumber).validateResponse()
            } catch (exception: Exception) {
                Resource.Error<Any>(exception.getRequestException())
            }
            withContext(Dispatchers.Main) {
                // Page 1 replaces the list even when the request failed, which leaves it empty.
                // Later pages append, so two pages of 20 mails give a trashCount of 40.
                if (pageNumber == 1) {
                    trash.clear()
                }
                trash.addAll((resource.element<BaseWrapper<TrashResponse>?>()?.data)?.mail.orEmpty())
                emit(resource)
            }
            emit(Resource.Loading(false))
        }
}
