/*
 * Builds the add-attachment view model with its injected repository for ViewModelProvider.
 */
package com.dratelin.attachment.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.attachment.AttachmentRepository
import javax.inject.Inject

class AddAttachmentViewModelFactory @Inject constructor(
    private val attachmentRepository: AttachmentRepository
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because this factory returns an AddAttachmentViewModel whatever class
     * is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AddAttachmentViewModel(attachmentRepository) as T
    }
}
