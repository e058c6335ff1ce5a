/*
 * Picks the view model by the requested class and hands each one the single injected repository.
 */
package com.dratelin.attendance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.attendance.teacher.TakeAttendanceViewModel
import com.dratelin.data.repositories.attendance.AttendanceRepository
import javax.inject.Inject

/**
 * Makes the attendance screens' view models over the attendance repository.
 */
class AttendanceViewModelFactory @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
        // Matching is by exact class, so a subclass of a listed view model falls to the else
        // branch.
        TakeAttendanceViewModel::class.java -> TakeAttendanceViewModel(attendanceRepository)
        com.dratelin.attendance.advisor.EditAttendanceViewModel::class.java ->
            com.dratelin.attendance.advisor.EditAttendanceViewModel(attendanceRepository)
        com.dratelin.attendance.advisor.EditAttendanceAttachmentViewModel::class.java ->
            com.dratelin.attendance.advisor.EditAttendanceAttachmentViewModel(attendanceRepository)
        else -> AttendanceViewModel(attendanceRepository)
    } as T
}
