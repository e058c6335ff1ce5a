package com.dratelin.home.student

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.home.HomeViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the student's home.
 */
@Module
abstract class StudentHomeFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: StudentHomeFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(fragment: Fragment, factory: HomeViewModelFactory): StudentHomeViewModel {
            return ViewModelProvider(fragment, factory)[StudentHomeViewModel::class.java]
        }
    }
}
