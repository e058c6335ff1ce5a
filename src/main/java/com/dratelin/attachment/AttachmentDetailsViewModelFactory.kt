/*
 * Builds the attachment details view model. It passes on the application, the attachment id from
 * the activity's arguments, and the repositories, storage and background color it was given.
 */
package com.dratelin.attachment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage

class AttachmentDetailsViewModelFactory(
    private val application: Application,
    private val args: AttachmentDetailsActivityArgs,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val storage: Storage,
    private val imageBackground: BackgroundColor,
    private val offlineVideosRepository: OfflineVideosRepository,
    private val offlineStorage: OfflineStorage,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds an AttachmentDetailsViewModel, so the cast holds only
     * when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AttachmentDetailsViewModel(
            application,
            args.id,
            attachmentRepository,
            userRepository,
            storage,
            imageBackground,
            offlineVideosRepository,
            offlineStorage
        ) as T
    }
}
