/*
 * Creates the student, teacher, other roles' and drivers' home view models that
 * HomeFragmentsModule asks for, giving each the application, the user and home repositories and
 * prefs. Only the teacher and student models also take vcrRepository.
 */
package com.dratelin.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.home.driver.DriverRolesHomeViewModel
import com.dratelin.home.other.OtherRolesHomeViewModel
import com.dratelin.home.student.StudentHomeViewModel
import com.dratelin.home.teacher.TeacherHomeViewModel
import javax.inject.Inject

/**
 * Builds the student's, the teacher's, the other roles' or the drivers' home view model, as asked,
 * with the injected repositories and prefs.
 */
class HomeViewModelFactory @Inject constructor(
    private val application: Application,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The when compares the requested class for equality. Every class without its own case,
     * StudentHomeViewModel included, reaches the else branch and gets a StudentHomeViewModel, and
     * the unchecked cast to T lets the one expression answer every request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
        TeacherHomeViewModel::class.java -> TeacherHomeViewModel(application, userRepository, homeRepository, vcrRepository, prefs)
        OtherRolesHomeViewModel::class.java -> OtherRolesHomeViewModel(application, userRepository, homeRepository, prefs)
        DriverRolesHomeViewModel::class.java -> DriverRolesHomeViewModel(application, userRepository, homeRepository, prefs)
        else -> StudentHomeViewModel(application, userRepository, homeRepository, vcrRepository, prefs)
    } as T
}
