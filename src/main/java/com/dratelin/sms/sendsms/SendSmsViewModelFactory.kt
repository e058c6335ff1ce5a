/*
 * Creates SendSmsViewModel from the injected SmsRepository and Prefs, handing the same instances
 * to each view model it creates.
 */
package com.dratelin.sms.sendsms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.sms.SmsRepository

import javax.inject.Inject

class SendSmsViewModelFactory @Inject constructor(
    private val smsRepository: SmsRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The class must match exactly; any other class, subclasses included, throws
        // IllegalAccessException.
        if (modelClass == SendSmsViewModel::class.java) {
            return SendSmsViewModel(smsRepository, prefs) as T
        } else {
            throw IllegalAccessException("There is no view model called $modelClass")
        }
    }
}
