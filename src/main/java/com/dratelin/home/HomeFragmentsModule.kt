/*
 * Supplies each role's home fragment with its view model through Dagger. Every provider builds a
 * ViewModelProvider on the fragment it receives and asks it for the view model class. The
 * fragment's store hands back the instance it already holds, so the factory runs only when the
 * store has none yet. The student, teacher, other roles' and drivers' homes share
 * HomeViewModelFactory, which chooses what to build from the requested class; the guardian home
 * has a factory of its own.
 */
package com.dratelin.home

import androidx.lifecycle.ViewModelProvider
import com.dratelin.home.driver.DriverRolesHomeFragment
import com.dratelin.home.driver.DriverRolesHomeViewModel
import com.dratelin.home.guardian.GuardianHomeFragment
import com.dratelin.home.guardian.GuardianHomeViewModel
import com.dratelin.home.guardian.GuardianHomeViewModelFactory
import com.dratelin.home.other.OtherRolesHomeFragment
import com.dratelin.home.other.OtherRolesHomeViewModel
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.home.student.StudentHomeViewModel
import com.dratelin.home.teacher.TeacherHomeFragment
import com.dratelin.home.teacher.TeacherHomeViewModel
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the roles' homes: each home's view model, kept in the home fragment's store so
 * that it outlives configuration changes. Each home's injector uses the provider of its own fragment.
 */
@Module
object HomeFragmentsModule {

    @JvmStatic
    @Provides
    fun provideStudentHomeViewModel(fragment: StudentHomeFragment, factory: HomeViewModelFactory): StudentHomeViewModel =
        ViewModelProvider(fragment, factory)[StudentHomeViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideTeacherHomeViewModel(fragment: TeacherHomeFragment, factory: HomeViewModelFactory): TeacherHomeViewModel =
        ViewModelProvider(fragment, factory)[TeacherHomeViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideOtherRolesHomeViewModel(fragment: OtherRolesHomeFragment, factory: HomeViewModelFactory): OtherRolesHomeViewModel =
        ViewModelProvider(fragment, factory)[OtherRolesHomeViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideDriverRolesHomeViewModel(fragment: DriverRolesHomeFragment, factory: HomeViewModelFactory): DriverRolesHomeViewModel =
        ViewModelProvider(fragment, factory)[DriverRolesHomeViewModel::class.java]

    /**
     * HomeViewModelFactory has no case for GuardianHomeViewModel and would build a
     * StudentHomeViewModel in its else branch, which is why this provider takes
     * GuardianHomeViewModelFactory.
     */
    @JvmStatic
    @Provides
    fun provideGuardianHomeViewModel(fragment: GuardianHomeFragment, factory: GuardianHomeViewModelFactory): GuardianHomeViewModel =
        ViewModelProvider(fragment, factory)[GuardianHomeViewModel::class.java]
}
