/*
 * Builds the details view model from the fragment's arguments plus the injected repositories and
 * prefs; the module hands this factory to ViewModelProvider.
 */
package com.dratelin.courses.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import javax.inject.Inject

class CourseDetailsViewModelFactory @Inject constructor(
    private val fragment: CourseDetailsFragment,
    private val coursesRepository: CoursesRepository,
    private val attachmentRepository: AttachmentRepository,
    private val vcrRepository: VcrRepository,
    private val discussionRoomsRepository: DiscussionRoomsRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a CourseDetailsViewModel is always built, so the unchecked cast
     * holds only when that class is the one requested. requireArguments throws when the fragment
     * has no arguments, and fromBundle throws when title or course is missing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return CourseDetailsViewModel(
            CourseDetailsFragmentArgs.fromBundle(fragment.requireArguments()),
            coursesRepository,
            attachmentRepository,
            vcrRepository,
            discussionRoomsRepository,
            prefs
        ) as T
    }
}
