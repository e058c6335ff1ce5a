/*
 * Provides the details view model through a ViewModelProvider tied to the fragment, so the
 * injected factory runs only when that fragment's store holds none yet.
 */
package com.dratelin.announcements.announcementsdetails

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
object AnnouncementDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(
        fragment: AnnouncementDetailsFragment,
        factory: AnnouncementDetailsViewModelFactory
    ): AnnouncementDetailsViewModel {
        return ViewModelProvider(fragment, factory)[AnnouncementDetailsViewModel::class.java]
    }
}
