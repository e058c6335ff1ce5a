/*
 * Lets ViewModelProvider build DigitalLibraryViewModel with constructor arguments that a
 * no-argument default could not supply. The application, the three repositories and the fixed type
 * are captured here and passed unchanged to each new instance.
 */
package com.dratelin.digitallibrary

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.digitallibrary.DigitalLibraryRepository

class DigitalLibraryViewModelFactory(
    private val application: Application,
    private val digitalLibraryRepository: DigitalLibraryRepository,
    private val attachmentRepository: AttachmentRepository,
    private val coursesRepository: CoursesRepository,
    private val type: String?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return DigitalLibraryViewModel(
            application,
            digitalLibraryRepository,
            attachmentRepository,
            coursesRepository,
            type
        ) as T
    }
}
