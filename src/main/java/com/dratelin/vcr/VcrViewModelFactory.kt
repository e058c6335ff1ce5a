/*
 * Builds the student, teacher and admin list view models for ViewModelProvider, handing each the
 * same injected repository and preferences.
 */
package com.dratelin.vcr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.admin.VcrAdminViewModel
import com.dratelin.vcr.student.VcrStudentViewModel
import com.dratelin.vcr.teacher.VcrTeacherViewModel
import javax.inject.Inject

/**
 * Builds the view models of the virtual classroom lists.
 */
class VcrViewModelFactory @Inject constructor(
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The class is matched exactly, so a subclass of one of the three is not accepted; any
        // other class throws IllegalAccessException naming it.
        val viewModel = when (modelClass) {
            VcrStudentViewModel::class.java -> VcrStudentViewModel(vcrRepository, prefs)
            VcrTeacherViewModel::class.java -> VcrTeacherViewModel(vcrRepository, prefs)
            VcrAdminViewModel::class.java -> VcrAdminViewModel(vcrRepository, prefs)
            else -> throw IllegalAccessException("There is no view model called $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
