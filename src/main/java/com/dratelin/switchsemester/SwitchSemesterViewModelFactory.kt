/*
 * Builds SwitchSemesterViewModel from the injected repository and preferences whenever
 * ViewModelProvider has no cached instance.
 */
package com.dratelin.switchsemester

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.switchsemester.SwitchSemesterRepository
import javax.inject.Inject

class SwitchSemesterViewModelFactory @Inject constructor(
    private val switchSemesterRepository: SwitchSemesterRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so the unchecked cast holds only when the requested class is
     * SwitchSemesterViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SwitchSemesterViewModel(switchSemesterRepository, prefs) as T
    }
}
