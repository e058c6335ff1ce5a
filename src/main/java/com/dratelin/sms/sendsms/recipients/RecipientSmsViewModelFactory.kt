/*
 * Builds RecipientSmsViewModel for a ViewModelProvider, passing the injected repository and
 * optional starting selection into its constructor. Asking for any other class makes create throw
 * IllegalAccessException.
 */
package com.dratelin.sms.sendsms.recipients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.repositories.sms.SmsRepository
import javax.inject.Inject

class RecipientSmsViewModelFactory @Inject constructor(
    private val smsRepository: SmsRepository,
    private val selectedRecipientUsers: MutableList<Recipient>?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class is compared exactly, so a subclass of RecipientSmsViewModel is rejected too.
        if (modelClass == RecipientSmsViewModel::class.java) {
            return RecipientSmsViewModel(
                smsRepository,
                selectedRecipientUsers
            ) as T
        } else {
            throw IllegalAccessException("There is no view model called $modelClass")
        }
    }

}
