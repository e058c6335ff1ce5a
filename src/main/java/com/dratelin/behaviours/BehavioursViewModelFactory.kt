/*
 * Builds AddBehaviourViewModel with behaviour, course and prefs access, and a BehavioursViewModel
 * for every other class asked for, without checking the result against modelClass.
 */
package com.dratelin.behaviours

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.behaviours.add.AddBehaviourViewModel
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.behaviours.BehavioursRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import javax.inject.Inject

/**
 * Makes the behaviours screens' view models.
 */
class BehavioursViewModelFactory @Inject constructor(
    private val behavioursRepository: BehavioursRepository,
    private val coursesRepository: CoursesRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
        // Matched on the exact class, so a subclass of AddBehaviourViewModel falls through to the
        // else branch.
        AddBehaviourViewModel::class.java -> AddBehaviourViewModel(behavioursRepository, coursesRepository, prefs)
        else -> BehavioursViewModel(behavioursRepository)
    } as T
}
