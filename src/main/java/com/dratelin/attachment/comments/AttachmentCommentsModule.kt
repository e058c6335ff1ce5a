/*
 * Registers the comments sheet with dagger-android and supplies its view model and adapter. The
 * fragment is bound as a plain Fragment, so the provider can read its arguments and scope the view
 * model to it. The attachment id is taken from those arguments when the view model is created.
 */
package com.dratelin.attachment.comments

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.attachment.AttachmentRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The injector of the comments sheet, which the attachment details screen opens.
 */
@Module
abstract class AttachmentCommentsModule {

    @ContributesAndroidInjector(modules = [AttachmentCommentsBottomSheetFragmentModule::class])
    abstract fun contributeAttachmentCommentsBottomSheetFragment(): AttachmentCommentsBottomSheetFragment
}

/**
 * The sheet's view model, for the attachment its arguments name, and the list's adapter.
 */
@Module
abstract class AttachmentCommentsBottomSheetFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: AttachmentCommentsBottomSheetFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(
            fragment: Fragment,
            application: Application,
            attachmentRepository: AttachmentRepository
        ): AttachmentCommentsViewModel {
            // A sheet opened without arguments, or without this key, gives a null attachment id
            // instead of failing.
            val attachmentId = fragment.arguments?.getString(AttachmentCommentsBottomSheetFragment.ATTACHMENT_ID)
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                    AttachmentCommentsViewModel(application, attachmentId, attachmentRepository) as T
            }
            // The factory runs only when this fragment has no view model yet. The id read above is
            // then used once, and later requests return the same instance.
            return ViewModelProvider(fragment, factory)[AttachmentCommentsViewModel::class.java]
        }

        @JvmStatic
        @Provides
        fun provideAdapter(viewModel: AttachmentCommentsViewModel): AttachmentCommentsAdapter =
            AttachmentCommentsAdapter(viewModel)
    }
}
