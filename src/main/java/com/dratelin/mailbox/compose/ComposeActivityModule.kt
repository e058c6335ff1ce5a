/*
 * Supplies ComposeViewModel to the compose screen's Dagger graph through ViewModelProvider keyed
 * to the activity, so one instance outlives configuration changes; the @Binds entry lets
 * ComposeActivity fill the AppCompatActivity parameter.
 */
package com.dratelin.mailbox.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.mailbox.MailboxViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class ComposeActivityModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(activity: AppCompatActivity, factory: MailboxViewModelFactory): ComposeViewModel =
            ViewModelProvider(activity, factory)[ComposeViewModel::class.java]
    }

    @Binds
    abstract fun bindActivity(activity: ComposeActivity): AppCompatActivity
}
