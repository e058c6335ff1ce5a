package com.dratelin.home.teacher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.home.HomeViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the teacher's home.
 */
@Module
abstract class TeacherHomeFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: TeacherHomeFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(fragment: Fragment, factory: HomeViewModelFactory): TeacherHomeViewModel {
            return ViewModelProvider(fragment, factory)[TeacherHomeViewModel::class.java]
        }
    }
}
