/*
 * Builds the three call-student view models on request, handing each the shared call-child
 * repository and, for the guardian and driver ones, the preferences as well; any other requested
 * class ends in an exception instead of a view model.
 */
package com.dratelin.callchildren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.callchildren.bottomsheet.CallStudentBottomSheetViewModel
import com.dratelin.callchildren.driver.DriverCallStudentViewModel
import com.dratelin.callchildren.guardian.GuardianCallStudentViewModel
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.callchild.CallChildRepository
import javax.inject.Inject

class CallStudentViewModelFactory @Inject constructor(
        private val callChildRepository: CallChildRepository,
        private val prefs: Prefs
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val viewModel = when {
            (modelClass == GuardianCallStudentViewModel::class.java) -> {
                GuardianCallStudentViewModel(callChildRepository, prefs)
            }
            (modelClass == DriverCallStudentViewModel::class.java) -> {
                DriverCallStudentViewModel(callChildRepository, prefs)
            }
            (modelClass == CallStudentBottomSheetViewModel::class.java) -> {
                CallStudentBottomSheetViewModel(callChildRepository)
            }
            else -> throw IllegalAccessException("There is no view model called $modelClass")
        }
        // The cast is unchecked, but each branch above matches modelClass exactly, so the instance
        // built is of type T.
        return viewModel as T
    }
}
