/*
 * Builds the WeeklyPlanViewModel with its injected repository. create never looks at modelClass:
 * every request gets that model, and the cast assumes it was the class asked for.
 */
package com.dratelin.weeklyplan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.weeklyplan.WeeklyPlanRepository
import javax.inject.Inject

class WeeklyPlanViewModelFactory @Inject constructor(
    private val weeklyPlanRepository: WeeklyPlanRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WeeklyPlanViewModel(weeklyPlanRepository) as T
    }
}
