/*
 * Lets a ViewModelProvider build the list sheet's view model over an injected, possibly null array
 * of selectables.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import javax.inject.Inject

class ListBottomSheetViewModelFactory @Inject constructor(
    private val selectableArray: Array<Selectable>?
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: every request yields a ListBottomSheetViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ListBottomSheetViewModel(selectableArray) as T
    }
}
