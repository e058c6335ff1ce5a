/*
 * Creates ScheduleViewModel with the injected repository whatever modelClass is requested, so this
 * factory is usable only for that class.
 */
package com.dratelin.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.schedule.ScheduleRepository
import javax.inject.Inject

class ScheduleViewModelFactory @Inject constructor(
    private val scheduleRepository: ScheduleRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ScheduleViewModel(scheduleRepository) as T
    }
}
