/*
 * All five view models come from MailboxViewModelFactory, so each class asked for here must be one
 * of that factory's branches. ViewModelProvider gives back the instance already stored for a
 * fragment, so injecting the same fragment again yields the same view model rather than a new one.
 */
package com.dratelin.mailbox

import androidx.lifecycle.ViewModelProvider
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.mailbox.details.MailboxDetailsViewModel
import com.dratelin.mailbox.draft.DraftFragment
import com.dratelin.mailbox.draft.DraftViewModel
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.mailbox.inbox.InboxViewModel
import com.dratelin.mailbox.outbox.OutboxFragment
import com.dratelin.mailbox.outbox.OutboxViewModel
import com.dratelin.mailbox.trash.TrashFragment
import com.dratelin.mailbox.trash.TrashViewModel
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the mailbox's screens: each one's view model, kept in the screen's own store.
 * Each screen's injector uses the provider of its own fragment.
 */
@Module
object MailboxFragmentsModule {

    /**
     * JvmStatic lets each provider be called as a static method of the object.
     */
    @JvmStatic
    @Provides
    fun provideInboxViewModel(fragment: InboxFragment, factory: MailboxViewModelFactory): InboxViewModel =
        ViewModelProvider(fragment, factory)[InboxViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideOutboxViewModel(fragment: OutboxFragment, factory: MailboxViewModelFactory): OutboxViewModel =
        ViewModelProvider(fragment, factory)[OutboxViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideDraftViewModel(fragment: DraftFragment, factory: MailboxViewModelFactory): DraftViewModel =
        ViewModelProvider(fragment, factory)[DraftViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideTrashViewModel(fragment: TrashFragment, factory: MailboxViewModelFactory): TrashViewModel =
        ViewModelProvider(fragment, factory)[TrashViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideMailboxDetailsViewModel(
        fragment: MailboxDetailsFragment,
        factory: MailboxViewModelFactory
    ): MailboxDetailsViewModel = ViewModelProvider(fragment, factory)[MailboxDetailsViewModel::class.java]
}
