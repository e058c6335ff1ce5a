package com.dratelin.discussionrooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.discussionrooms.student.StudentDiscussionViewModel
import com.dratelin.discussionrooms.teacher.TeacherDiscussionViewModel
import javax.inject.Inject

/**
 * To create the needed implementation based on the module user type.
 *
 * @property discussionRoomsRepository The data layer source.
 */
class DiscussionsViewModelFactory @Inject constructor(
    private val discussionRoomsRepository: DiscussionRoomsRepository
) : ViewModelProvider.Factory {

    /**
     * Create the appropriate view model.
     * @param modelClass The view model class.
     * @return view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the two exact classes are matched, so a subclass or any other ViewModel falls
        // through to the exception below.
        return when (modelClass) {
            StudentDiscussionViewModel::class.java -> StudentDiscussionViewModel(
                discussionRoomsRepository
            )
            // Both implementations share the same repository instance given to this factory.
            TeacherDiscussionViewModel::class.java -> TeacherDiscussionViewModel(
                discussionRoomsRepository
            )
            else -> throw IllegalAccessException("There is no view model called $modelClass")
        } as T
    }
}
