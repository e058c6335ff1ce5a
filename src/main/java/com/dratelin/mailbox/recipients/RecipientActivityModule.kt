/*
 * Dagger module for the recipient screen: it binds RecipientActivity as the AppCompatActivity,
 * which the companion's provider combines with MailboxViewModelFactory to supply a
 * RecipientViewModel.
 */
package com.dratelin.mailbox.recipients

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.mailbox.MailboxViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class RecipientActivityModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            activity: AppCompatActivity,
            factory: MailboxViewModelFactory
        ): RecipientViewModel {
            // The provider is keyed to the activity, so injections within one activity receive the
            // same instance, which survives configuration changes.
            return ViewModelProvider(activity, factory)
                .get(RecipientViewModel::class.java)
        }
    }

    @Binds
    abstract fun bindActivity(activity: RecipientActivity): AppCompatActivity
}
