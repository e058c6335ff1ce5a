/*
 * Dagger module that wires the digital library screen. It binds DigitalLibraryFragment as
 * Fragment, builds a DigitalLibraryViewModelFactory from three repositories and the fragment's
 * "type" argument, and then obtains DigitalLibraryViewModel through a ViewModelProvider scoped to
 * that fragment.
 */
package com.dratelin.digitallibrary

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.digitallibrary.DigitalLibraryRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * DigitalLibraryFragmentModule is responsible for providing all needed dependencies for DigitalLibraryFragment
 */
@Module
internal abstract class DigitalLibraryFragmentModule {

    /**
     * Lets the provider methods below depend on Fragment while receiving the concrete
     * DigitalLibraryFragment.
     */
    @Binds
    abstract fun bindActivity(activity: DigitalLibraryFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideDigitalLibraryViewModelFactory(
            application: Application,
            fragment: Fragment,
            digitalLibraryRepository: DigitalLibraryRepository,
            attachmentRepository: AttachmentRepository,
            coursesRepository: CoursesRepository
        ): DigitalLibraryViewModelFactory {
            // This is null when the fragment has no arguments or no "type" key, and the null is
            // passed to the factory unchanged.
            val type = fragment.arguments?.getString("type")
            return DigitalLibraryViewModelFactory(
                application,
                digitalLibraryRepository,
                attachmentRepository,
                coursesRepository,
                type
            )
        }

        @JvmStatic
        @Provides
        fun provideViewModel(
            fragment: Fragment,
            factory: DigitalLibraryViewModelFactory
        ): DigitalLibraryViewModel {
            // ViewModelProvider returns the instance already stored for this fragment if one
            // exists. In that case the factory, and the type read above, only matter when the view
            // model is first created.
            return ViewModelProvider(fragment, factory).get(DigitalLibraryViewModel::class.java)
        }
    }
}
