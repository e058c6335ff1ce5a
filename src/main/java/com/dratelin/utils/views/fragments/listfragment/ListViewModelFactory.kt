/*
 * Lets a ViewModelProvider build the list screen's view model over an injected array of
 * selectables.
 */
package com.dratelin.utils.views.fragments.listfragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import javax.inject.Inject

class ListViewModelFactory @Inject constructor(
    private val selectableArray: Array<Selectable>
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: every request yields a ListViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ListViewModel(selectableArray) as T
    }
}
