/*
 * Receives the repository by injection and hands it to a new details view model; create ignores
 * the requested class, so it always returns that model under an unchecked cast.
 */
package com.dratelin.announcements.announcementsdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.announcements.AnnouncementsRepository
import javax.inject.Inject

class AnnouncementDetailsViewModelFactory @Inject constructor(
    private val announcementsRepository: AnnouncementsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AnnouncementDetailsViewModel(announcementsRepository) as T
    }
}
