/*
 * Opens the schedule screen from the drawer as "student" and checks two things: the day list with
 * its time slots, and that the error view replaces the lists when the server cannot be reached.
 * scheduleOfAStudent forwards a hook so a test can change standIn before the screen first loads.
 */
package com.dratelin.schedule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleFragmentTest : StandInTest() {

    /**
     * beforeOpening is passed through to openFromDrawer, which is how the offline test sets
     * standIn.offline ahead of the first load.
     */
    private fun scheduleOfAStudent(beforeOpening: () -> Unit = {}): View =
        openFromDrawer<ScheduleFragment>("student", R.id.item_menu_activity_main_navigation_view_schedule, beforeOpening)
            .requireView()

    @Test
    fun theDrawerOpensTheStudentsTimetablesDayByDayAndAnotherDayShowsItsSlots() {
        val view = scheduleOfAStudent()
        val days = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_schedule_days)
        val slots = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_schedule_slots)
        waitUntil { texts(days.laidOut()) == listOf("Sunday", "Monday", "Tuesday") }
        // Before any click the slots belong to the first day: Mathematics and Science, with no Art
        // or English.
        waitUntil { texts(slots.laidOut()).containsAll(listOf("Regular timetable", "Mathematics", "08:00 - 08:45", "Science", "Activities")) }
        assertFalse(texts(slots).contains("Art"))
        assertFalse(texts(slots).contains("English"))

        // getChildAt(1) is the second laid-out day row, "Monday", and its slots replace Sunday's.
        days.getChildAt(1).performClick()
        waitUntil { texts(slots.laidOut()).containsAll(listOf("English", "Football", "12:00 - 12:45")) }
        assertFalse(texts(slots).contains("Mathematics"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheErrorViewShows() {
        val view = scheduleOfAStudent { standIn.offline = true }
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_schedule)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
        // Zero children after laidOut() shows that no day rows were bound, not merely that none
        // were measured yet.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recycler_view_fragment_schedule_days).laidOut().childCount)
    }
}
