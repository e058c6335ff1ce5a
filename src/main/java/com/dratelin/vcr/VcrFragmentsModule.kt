/*
 * Wires the classroom screens into Dagger's Android injection. Each contribute method makes Dagger
 * create a subcomponent for that fragment type, and the modules named there are installed only in
 * it, so their providers can take the fragment being injected as a parameter. The student, teacher
 * and admin screens get their view model from a ViewModelProvider scoped to the fragment through
 * the shared VcrViewModelFactory, and an adapter built around that same view model. The add screen
 * builds its view model from the fragment's own navigation arguments.
 */
package com.dratelin.vcr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.add.AddVcrFragment
import com.dratelin.vcr.add.AddVcrFragmentArgs
import com.dratelin.vcr.add.AddVcrViewModel
import com.dratelin.vcr.lecturefragment.LectureFragment
import com.dratelin.vcr.vendorbottomsheet.VendorBottomSheetFragment
import com.dratelin.data.prefs.Prefs
import com.dratelin.vcr.admin.VcrAdminAdapter
import com.dratelin.vcr.admin.VcrAdminFragment
import com.dratelin.vcr.admin.VcrAdminViewModel
import com.dratelin.vcr.student.VcrStudentAdapter
import com.dratelin.vcr.student.VcrStudentFragment
import com.dratelin.vcr.student.VcrStudentViewModel
import com.dratelin.vcr.teacher.VcrTeacherAdapter
import com.dratelin.vcr.teacher.VcrTeacherFragment
import com.dratelin.vcr.teacher.VcrTeacherViewModel
import com.dratelin.vcr.teacherlist.TeacherListFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

/**
 * The injectors of the virtual classroom screens that the main activity's graphs show.
 */
@Module
internal abstract class VcrFragmentsModule {

    @ContributesAndroidInjector(modules = [StudentModule::class])
    abstract fun contributeVcrStudentFragment(): VcrStudentFragment

    @ContributesAndroidInjector(modules = [TeacherModule::class])
    abstract fun contributeVcrTeacherFragment(): VcrTeacherFragment

    @ContributesAndroidInjector(modules = [AdminModule::class])
    abstract fun contributeVcrAdminFragment(): VcrAdminFragment

    /**
     * Screens contributed without a module receive only what the enclosing component provides.
     */
    @ContributesAndroidInjector
    abstract fun contributeTeacherListFragment(): TeacherListFragment

    @ContributesAndroidInjector
    abstract fun contributeVendorBottomSheetFragment(): VendorBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun contributeLectureFragment(): LectureFragment

    @ContributesAndroidInjector(modules = [AddVcrModule::class])
    abstract fun contributeAddVcrFragment(): AddVcrFragment

    @Module
    object AddVcrModule {
        /**
         * The factory runs only when the fragment's ViewModelStore has no AddVcrViewModel yet;
         * later injections, such as after a configuration change, get the stored one, whose
         * arguments are those read the first time. requireArguments throws IllegalStateException
         * if the fragment has no arguments.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: AddVcrFragment, vcrRepository: VcrRepository): AddVcrViewModel =
            ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return AddVcrViewModel(
                        fragment,
                        vcrRepository,
                        AddVcrFragmentArgs.fromBundle(fragment.requireArguments())
                    ) as T
                }
            })[AddVcrViewModel::class.java]
    }

    @Module
    object StudentModule {
        /**
         * The provider is unscoped, but ViewModelProvider returns the instance already in the
         * fragment's store, so the fragment and the adapter below receive the same view model.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: VcrStudentFragment, factory: VcrViewModelFactory): VcrStudentViewModel =
            ViewModelProvider(fragment, factory)[VcrStudentViewModel::class.java]

        /**
         * Unlike the teacher and admin adapters, the student adapter also takes Prefs.
         */
        @JvmStatic
        @Provides
        fun provideAdapter(viewModel: VcrStudentViewModel, prefs: Prefs): VcrStudentAdapter =
            VcrStudentAdapter(viewModel, prefs)
    }

    @Module
    object TeacherModule {
        /**
         * Same pattern as StudentModule, scoped to VcrTeacherFragment's store.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: VcrTeacherFragment, factory: VcrViewModelFactory): VcrTeacherViewModel =
            ViewModelProvider(fragment, factory)[VcrTeacherViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAdapter(viewModel: VcrTeacherViewModel): VcrTeacherAdapter = VcrTeacherAdapter(viewModel)
    }

    @Module
    object AdminModule {
        /**
         * Same pattern again, scoped to VcrAdminFragment's store.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(fragment: VcrAdminFragment, factory: VcrViewModelFactory): VcrAdminViewModel =
            ViewModelProvider(fragment, factory)[VcrAdminViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAdapter(viewModel: VcrAdminViewModel): VcrAdminAdapter = VcrAdminAdapter(viewModel)
    }
}
