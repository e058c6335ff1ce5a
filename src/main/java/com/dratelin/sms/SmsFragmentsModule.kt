/*
 * Gives dagger-android an injector per SMS fragment, each with the module that makes its view
 * model. Both view models come from a ViewModelProvider scoped to the fragment, so a recreated
 * fragment gets the same instance. SendSmsViewModel uses an injected factory, while
 * SmsReportFragmentViewModel uses an inline one over the repository.
 */
package com.dratelin.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.sms.SmsRepository
import com.dratelin.sms.sendsms.SendSmsFragment
import com.dratelin.sms.sendsms.SendSmsViewModel
import com.dratelin.sms.sendsms.SendSmsViewModelFactory
import com.dratelin.sms.sendsms.recipients.RecipientSmsFragment
import com.dratelin.sms.sendsms.recipients.RecipientSmsFragmentModule
import com.dratelin.sms.smsreport.SmsReportFragment
import com.dratelin.sms.smsreport.SmsReportFragmentViewModel
import com.dratelin.sms.smsreport.search.SearchSearchSmsReportFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

/**
 * The injectors of the SMS screens that the admin's graph shows.
 */
@Module
internal abstract class SmsFragmentsModule {

    @ContributesAndroidInjector(modules = [SendSmsModule::class])
    abstract fun contributeSendSmsFragment(): SendSmsFragment

    @ContributesAndroidInjector(modules = [RecipientSmsFragmentModule::class])
    abstract fun contributeRecipientSmsFragment(): RecipientSmsFragment

    @ContributesAndroidInjector(modules = [SmsReportModule::class])
    abstract fun contributeSmsReportFragment(): SmsReportFragment

    /**
     * No module of its own: whatever this fragment injects comes from the enclosing graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeSearchSmsReportFragment(): SearchSearchSmsReportFragment

    @Module
    object SendSmsModule {
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: SendSmsFragment, factory: SendSmsViewModelFactory): SendSmsViewModel =
            ViewModelProvider(fragment, factory).get(SendSmsViewModel::class.java)
    }

    @Module
    object SmsReportModule {
        /**
         * The factory captures the repository, and ViewModelProvider calls it only when the
         * fragment has no stored instance.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: SmsReportFragment, smsRepository: SmsRepository): SmsReportFragmentViewModel =
            ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                // modelClass is not checked, so only SmsReportFragmentViewModel may be requested.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                    SmsReportFragmentViewModel(smsRepository) as T
            }).get(SmsReportFragmentViewModel::class.java)
    }
}
