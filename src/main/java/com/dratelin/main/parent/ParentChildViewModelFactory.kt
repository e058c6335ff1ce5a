/*
 * Builds a ParentChildViewModel from the injected repository and prefs. It returns that model,
 * cast without a check, for whatever class is requested.
 */
package com.dratelin.main.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.parent.ParentChildRepository
import javax.inject.Inject

class ParentChildViewModelFactory @Inject constructor(
    private val parentChildRepository: ParentChildRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    /**
     * Instantiate the [ParentChildViewModel] object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ParentChildViewModel(parentChildRepository, prefs) as T
    }
}
