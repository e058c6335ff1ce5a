/*
 * Keeps one growing list of notifications for a paged screen. Each getUserNotifications call
 * fetches a page on the IO dispatcher, merges it into the list on the main thread and emits the
 * whole list. getNotificationCount and getNotificationItem let callers read that same list
 * directly. Read marks and announcement data are sent in viewModelScope, and their failures are
 * dropped.
 */
package com.dratelin.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.notification.NotificationMessage
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's notifications, page by page (pages count from 0), and the marks sent when one is
 * opened.
 */
class NotificationListViewModel(
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Changed only on the main thread, inside getUserNotifications.
     */
    private val notifications = mutableListOf<NotificationMessage>()

    /**
     * Loads a page: page 0 starts the list again. A later page without items ends the paging: no
     * success is given for it, so the list asks for no further page.
     */
    fun getUserNotifications(pageNumber: Int): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // Only page 0 shows the loading state.
        if (pageNumber == 0) {
            emit(Resource.Loading(true))
        }
        try {
            // A null list in the response counts as an empty page.
            val page = notificationRepository.getNotificationList(pageNumber).notifications.orEmpty()
            withContext(Dispatchers.Main.immediate) {
                if (pageNumber == 0) {
                    notifications.clear()
                }
                notifications.addAll(page)
                // Example: an empty page 0 still emits, showing an empty list, while an empty page
                // 3 emits nothing. The value emitted is the list itself, not a copy.
                if (pageNumber == 0 || page.isNotEmpty()) {
                    emit(Resource.Success(notifications))
                }
            }
        } catch (exception: Exception) {
            // On failure the list is left unchanged, and the error carries getRequestException's
            // result.
            emit(Resource.Error<Any>(exception.getRequestException()))
        }
        // Sent after success or failure alike, also for pages that never turned loading on.
        emit(Resource.Loading(false))
    }

    fun getNotificationCount(): Int = notifications.size

    /**
     * Out-of-range positions give null.
     */
    fun getNotificationItem(position: Int): NotificationMessage? = notifications.getOrNull(position)

    /**
     * Marks the notification as read.
     */
    fun updateNotificationStatus(uuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { settingsRepository.updateNotificationStatus(uuid) }
        }
    }

    fun saveAnnouncementNotificationData(uuid: String, targetApp: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null targetApp is sent as an empty string.
            runCatching { settingsRepository.saveAnnouncementNotificationData(uuid, targetApp.orEmpty()) }
        }
    }
}
