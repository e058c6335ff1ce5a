/*
 * Maps each requested view model class to a constructor call with the dependencies it needs.
 * TrashViewModel and MailboxDetailsViewModel also take the user repository, and RecipientViewModel
 * takes the prefs. The match is on the exact class, so a subclass or any other class throws
 * IllegalArgumentException. The unchecked cast to T holds because each branch builds the class it
 * matched.
 */
package com.dratelin.mailbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.mailbox.compose.ComposeViewModel
import com.dratelin.mailbox.details.MailboxDetailsViewModel
import com.dratelin.mailbox.draft.DraftViewModel
import com.dratelin.mailbox.inbox.InboxViewModel
import com.dratelin.mailbox.outbox.OutboxViewModel
import com.dratelin.mailbox.recipients.RecipientViewModel
import com.dratelin.mailbox.trash.TrashViewModel
import javax.inject.Inject

/**
 * Builds the mailbox's view models, as asked, with the mailbox and user repositories and the prefs.
 */
class MailboxViewModelFactory @Inject constructor(
    private val mailboxRepository: MailboxRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
        InboxViewModel::class.java -> InboxViewModel(mailboxRepository)
        OutboxViewModel::class.java -> OutboxViewModel(mailboxRepository)
        DraftViewModel::class.java -> DraftViewModel(mailboxRepository)
        TrashViewModel::class.java -> TrashViewModel(mailboxRepository, userRepository)
        MailboxDetailsViewModel::class.java -> MailboxDetailsViewModel(mailboxRepository, userRepository)
        ComposeViewModel::class.java -> ComposeViewModel(mailboxRepository)
        RecipientViewModel::class.java -> RecipientViewModel(mailboxRepository, prefs)
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
