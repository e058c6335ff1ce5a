/*
 * Builds SwitchSchoolsViewModel from the injected repository and prefs for the fragment's
 * ViewModelProvider.
 */
package com.dratelin.switchschools

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import javax.inject.Inject

class SwitchSchoolsViewModelFactory @Inject constructor(
    private val switchSchoolsRepository: SwitchSchoolsRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is ignored; the unchecked cast holds only because the module asks for
        // SwitchSchoolsViewModel.
        return SwitchSchoolsViewModel(switchSchoolsRepository, prefs) as T
    }
}
