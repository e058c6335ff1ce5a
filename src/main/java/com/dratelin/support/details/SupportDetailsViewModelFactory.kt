/*
 * Builds SupportDetailsViewModel from an injected nullable SupportDetailsFragmentArgs, the two
 * repositories and the Application. When args is null, the view model gets a null ticket id.
 * create ignores modelClass and always returns a SupportDetailsViewModel cast to T.
 */
package com.dratelin.support.details

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.support.SupportRepository
import com.dratelin.data.repositories.user.UserRepository
import javax.inject.Inject

class SupportDetailsViewModelFactory @Inject constructor(
    private val args: SupportDetailsFragmentArgs?,
    private val supportRepository: SupportRepository,
    private val userRepository: UserRepository,
    private val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T = SupportDetailsViewModel(
        args?.ticketId, supportRepository, userRepository, application
    ) as T

}
