/*
 * Serves the compose screen from MailboxRepository: recipient edits act on the repository's local
 * list, while sending and replying go through request, which turns one repository call into a
 * LiveData emitting Loading(true), the outcome, then Loading(false).
 */
package com.dratelin.mailbox.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.mailbox.MailboxRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The message being written: its recipients (picked in RecipientActivity and kept by the
 * repository), sending it, saving it as a draft, or replying.
 */
class ComposeViewModel(
    private val mailboxRepository: MailboxRepository
) : BaseViewModel() {

    /**
     * Has no backing field, so every read asks the repository again and sees what it holds at that
     * moment.
     */
    val localRecipientUsers: MutableList<RecipientByRole>
        get() = mailboxRepository.getLocalRecipients()

    fun deleteRecipient(recipient: RecipientByRole) {
        // Runs in viewModelScope, so the deletion is cancelled if the view model is cleared first.
        viewModelScope.launch {
            mailboxRepository.deleteRecipient(recipient)
        }
    }

    fun deleteAllLocalRecipients() {
        // Unlike deleteRecipient, this runs directly on the caller's thread.
        mailboxRepository.deleteAllRecipients()
    }

    fun sendMessage(
        msgId: String?,
        subject: String,
        body: String,
        priority: String,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>,
        type: String
    ): LiveData<Resource<*>> = request {
        mailboxRepository.sendMessage(msgId, subject, body, priority, attachmentPaths, attachmentMimeTypes, type)
    }

    fun replyMessage(msgId: String, subject: String, body: String, recipientId: String): LiveData<Resource<*>> =
        request { mailboxRepository.replyMessage(msgId, subject, body, recipientId) }

    /**
     * The block starts once the LiveData has an active observer and runs on IO; an exception from
     * the call or from validateResponse becomes Resource.Error, and Loading(false) follows either
     * way.
     */
    private fun request(call: suspend () -> BaseWrapper<Any>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(
            try {
                call().validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
        emit(Resource.Loading(false))
    }
}
