/*
 * Dagger modules that give each support screen its view model through a ViewModelProvider keyed to
 * the fragment. The same instance therefore comes back while the fragment's store lives, and the
 * factory runs only when the store has none yet. The details screen also gets its navigation
 * arguments, read from the fragment's bundle, and a custom tab intent.
 */
package com.dratelin.support

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.support.SupportRepository
import com.dratelin.support.add.AddSupportTicketFragment
import com.dratelin.support.add.AddSupportTicketViewModel
import com.dratelin.support.details.SupportDetailsFragment
import com.dratelin.support.details.SupportDetailsFragmentArgs
import com.dratelin.support.details.SupportDetailsViewModel
import com.dratelin.support.details.SupportDetailsViewModelFactory
import dagger.Module
import dagger.Provides

/**
 * A factory that makes one view model with [create].
 */
@Suppress("UNCHECKED_CAST")
private fun <V : ViewModel> factoryOf(create: () -> V) = object : ViewModelProvider.Factory {
    // modelClass is ignored, so the caller must ask for V's own class, as each provider below
    // does.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

/**
 * The view model of the tickets list.
 */
@Module
object SupportFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SupportFragment, repository: SupportRepository): SupportViewModel =
        ViewModelProvider(fragment, factoryOf { SupportViewModel(repository) })[SupportViewModel::class.java]
}

/**
 * The view model of the new ticket form.
 */
@Module
object AddSupportTicketFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddSupportTicketFragment, repository: SupportRepository): AddSupportTicketViewModel =
        ViewModelProvider(fragment, factoryOf { AddSupportTicketViewModel(repository) })[AddSupportTicketViewModel::class.java]
}

/**
 * The view model of a ticket's details, made by its factory from the fragment's arguments, and
 * the custom tab that opens the ticket's problem link.
 */
@Module
object SupportDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideArgs(fragment: SupportDetailsFragment): SupportDetailsFragmentArgs? =
        fragment.arguments?.let { SupportDetailsFragmentArgs.fromBundle(it) }

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: SupportDetailsFragment, factory: SupportDetailsViewModelFactory): SupportDetailsViewModel =
        ViewModelProvider(fragment, factory)[SupportDetailsViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideCustomTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder().build()
}
