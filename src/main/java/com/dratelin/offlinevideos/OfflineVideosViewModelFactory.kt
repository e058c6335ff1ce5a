/*
 * Creates OfflineVideosViewModel from its repository, prefs and fragment; ViewModelProvider calls
 * it only when its store holds no instance yet.
 */
package com.dratelin.offlinevideos

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository

class OfflineVideosViewModelFactory(
    private val offlineVideosRepository: OfflineVideosRepository,
    private val prefs: Prefs,
    private val fragment: Fragment
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; every request gets an OfflineVideosViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        OfflineVideosViewModel(offlineVideosRepository, prefs, fragment) as T
}
