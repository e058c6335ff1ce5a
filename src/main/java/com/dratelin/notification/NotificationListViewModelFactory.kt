/*
 * Builds NotificationListViewModel from the two injected repositories whenever ViewModelProvider
 * has no instance stored for the owner.
 */
package com.dratelin.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import javax.inject.Inject

class NotificationListViewModelFactory @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; every request gets a NotificationListViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return NotificationListViewModel(notificationRepository, settingsRepository) as T
    }
}
