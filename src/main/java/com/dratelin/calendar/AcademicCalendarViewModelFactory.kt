/*
 * Builds the student or teacher calendar view model that a ViewModelProvider asks for, giving both
 * the same injected CalendarRepository and Prefs. The requested class picks which one is built,
 * and any other class is refused with an exception.
 */
package com.dratelin.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.calendar.student.AcademicCalenderStudentViewModel
import com.dratelin.calendar.teacher.AcademicCalenderTeacherViewModel
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.calendar.CalendarRepository
import com.dratelin.data.repositories.lectures.LecturesRepository
import javax.inject.Inject

class AcademicCalendarViewModelFactory @Inject constructor(

    private val lecturesRepository: LecturesRepository,
    private val academicCalendarRepository: CalendarRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {

    /**
     * The casts to T are unchecked, but each branch only runs when modelClass is exactly the class
     * it builds, so the result matches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The match is by Class equality, so a subclass of either view model falls through to the
        // else branch.
        return when (modelClass) {
            AcademicCalenderStudentViewModel::class.java -> {
                AcademicCalenderStudentViewModel(
                    academicCalendarRepository,
                    prefs
                ) as T
            }
            AcademicCalenderTeacherViewModel::class.java -> {
                AcademicCalenderTeacherViewModel(
                    academicCalendarRepository,prefs
                ) as T
            }
            else -> {
                // No fallback instance exists, so an unknown class fails at creation time.
                throw IllegalAccessException("There is no view model called $modelClass")
            }
        }
    }
}
