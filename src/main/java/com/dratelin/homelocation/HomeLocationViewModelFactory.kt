/*
 * Builds HomeLocationViewModel with the injected repository whatever class is asked for; the
 * unchecked cast means only that view model may be requested.
 */
package com.dratelin.homelocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.homelocation.HomeLocationRepository
import javax.inject.Inject

class HomeLocationViewModelFactory @Inject constructor(
    private val homeLocationRepository: HomeLocationRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = HomeLocationViewModel(homeLocationRepository) as T
}
