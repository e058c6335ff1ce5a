/*
 * Builds SurveysViewModel from the injected repository for the fragment's ViewModelProvider.
 */
package com.dratelin.surveys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.surveys.SurveysRepository
import javax.inject.Inject

class SurveysViewModelFactory @Inject constructor(
    private val surveysRepository: SurveysRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast holds only because the module asks for
        // SurveysViewModel.
        return SurveysViewModel(surveysRepository) as T
    }
}
