package com.dratelin.calendar.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.calendar.CalendarRepository
import com.dratelin.data.repositories.lectures.LecturesRepository
import javax.inject.Inject

/**
 * Builds AddEventViewModel with the event from the fragment's navigation arguments, which is null
 * for a new event. The arguments are read when the provider calls create, so they must be set by
 * then. Whatever class is asked for, an AddEventViewModel is returned.
 */
class AddEventViewModelFactory @Inject constructor(
    private val fragment: AddEventFragment,
    private val calendarRepository: CalendarRepository,
    private val lecturesRepository: LecturesRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val event = AddEventFragmentArgs.fromBundle(fragment.requireArguments()).event
        return AddEventViewModel(calendarRepository, lecturesRepository, event) as T
    }
}
