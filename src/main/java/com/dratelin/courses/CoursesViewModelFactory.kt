/*
 * Hands the injected repository and prefs to a new CoursesViewModel whatever class is asked for.
 * The unchecked cast holds when CoursesViewModel is asked for, as CoursesFragmentModule does.
 */
package com.dratelin.courses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.courses.CoursesRepository
import javax.inject.Inject

class CoursesViewModelFactory @Inject constructor(
    private val coursesRepository: CoursesRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return CoursesViewModel(coursesRepository, prefs) as T
    }
}
