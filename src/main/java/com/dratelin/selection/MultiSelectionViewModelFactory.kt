/*
 * Hands ViewModelProvider one MultiSelectionViewModel built over the injected filters, which may
 * be null.
 */
package com.dratelin.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import javax.inject.Inject

/**
 * Builds the [MultiSelectionViewModel] over the list that MultiSelectionActivityModule reads from
 * preferences.
 */
class MultiSelectionViewModelFactory @Inject constructor(
    private val filters: Array<Selectable>?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not checked: the result is always a MultiSelectionViewModel, so only that
        // class may be requested.
        return MultiSelectionViewModel(filters) as T
    }
}
