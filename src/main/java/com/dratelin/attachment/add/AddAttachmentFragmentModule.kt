/*
 * Provides the add-attachment view model through a ViewModelProvider scoped to the fragment, so
 * repeated requests share one instance.
 */
package com.dratelin.attachment.add

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object AddAttachmentFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddAttachmentFragment, factory: AddAttachmentViewModelFactory): AddAttachmentViewModel {
        return ViewModelProvider(fragment, factory)[AddAttachmentViewModel::class.java]
    }
}
