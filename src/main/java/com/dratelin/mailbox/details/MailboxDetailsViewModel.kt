/*
 * Loads one message's details from MailboxRepository and turns a sent message's recipients into
 * display text. The user is read once, in the background, when the view model is created;
 * getMsgDetails picks the outbox or inbox endpoint by type and emits Loading(true), the result,
 * then Loading(false).
 */
package com.dratelin.mailbox.details

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.OutboxDetailsResponse
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * One message in full, received ("INBOX") or sent ("OUTBOX"), and the signed-in user, who is the
 * recipient of the one and the sender of the other.
 */
class MailboxDetailsViewModel(
    private val mailboxRepository: MailboxRepository,
    userRepository: UserRepository
) : BaseViewModel(), LifecycleObserver {

    /**
     * Null until the background load finishes, and stays null if the local user flow has no first
     * value or its first list is empty.
     */
    var user: User? = null
        private set

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // firstOrNull on the flow takes the first emission and stops collecting, so later
            // changes to the stored user are not picked up.
            user = userRepository.getLocalUser().firstOrNull()?.firstOrNull()
        }
    }

    fun getMsgDetails(msgId: String, type: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(
            try {
                // Only the exact string "OUTBOX" selects the sent-message endpoint; "INBOX" and
                // any other value go to the inbox one.
                if (type == "OUTBOX") {
                    mailboxRepository.getOutboxDetails(msgId).validateResponse()
                } else {
                    mailboxRepository.getInboxDetails(msgId).validateResponse()
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
        emit(Resource.Loading(false))
    }

    /**
     * The names of a sent message's recipients, comma separated.
     */
    fun formRecipients(resource: Resource.Success<BaseWrapper<OutboxDetailsResponse>>): String =
        resource.data.data?.message?.firstOrNull()?.recipients.orEmpty().joinToString(", ") { it.fullName.orEmpty() }
}
