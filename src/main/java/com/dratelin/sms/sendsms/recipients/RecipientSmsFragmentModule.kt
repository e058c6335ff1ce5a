/*
 * Dagger wiring for RecipientSmsFragment: it binds the fragment as a plain Fragment, then builds
 * the view model and the initial recipient list from that Fragment.
 */
package com.dratelin.sms.sendsms.recipients

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dratelin.data.models.sms.recipient.Recipient
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class RecipientSmsFragmentModule {

    /**
     * The other providers ask for a Fragment, so this binding is what lets them receive the
     * RecipientSmsFragment.
     */
    @Binds
    abstract fun bindFragment(smsFragment: RecipientSmsFragment): Fragment

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
                fragment: Fragment,
                factory: RecipientSmsViewModelFactory
        ): RecipientSmsViewModel {
            // Being scoped to the fragment, this returns the same view model instance while the
            // fragment's ViewModelStore lives.
            return ViewModelProvider(fragment, factory)
                    .get(RecipientSmsViewModel::class.java)
        }

        @Provides
        @JvmStatic
        fun provideSelectedRecipients(fragment: Fragment): List<Recipient>? {
            // navArgs reads the fragment's arguments through RecipientSmsFragmentArgs.fromBundle,
            // so a missing school or selectedRecipients key throws here.
            val args: RecipientSmsFragmentArgs by fragment.navArgs()
            // Copied into a new mutable list; no selection yet gives an empty one, since Dagger
            // cannot provide null here.
            return args.selectedRecipients?.toMutableList() ?: mutableListOf()
        }
    }
}
