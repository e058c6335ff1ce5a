package com.dratelin.attendance

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.pick
import com.dratelin.viewWithText
import com.dratelin.attendance.teacher.TakeAttendanceFragment
import com.dratelin.attendance.teacher.TakeAttendanceStudentsAdapter
import com.dratelin.courses.CoursesFragment
import com.dratelin.filter.FilterActivity
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.rows
import com.dratelin.texts
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AttendanceTest : StandInTest() {

    /** From the teacher's courses, the course's action sheet opens take attendance for it. */
    private fun takeAttendanceFor(course: String): TakeAttendanceFragment {
        // Signs in as the teacher and opens the courses screen from the drawer.
        val courses = openFromDrawer<CoursesFragment>("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        val list = courses.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_courses)
        waitUntil { texts(list.laidOut()).contains(course) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { course in texts(it) }.performClick()
        // Tapping the course row opens its action sheet as a dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Take attendance")!!.performClick()
        // The navigation host's child fragment manager holds the current destination as its
        // primary fragment.
        val host = (courses.requireActivity() as MainActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_activity_main_navigation)!!.childFragmentManager
        var fragment: TakeAttendanceFragment? = null
        waitUntil {
            fragment = host.primaryNavigationFragment as? TakeAttendanceFragment
            fragment?.view != null
        }
        return fragment!!
    }

    @Test
    fun aTeacherMarksAStudentAbsentAndTheStudentsAttendanceShowsIt() {
        val take = takeAttendanceFor("Mathematics")
        val view = take.requireView()
        // Index 0 in each dropdown: the first section, then the first time slot.
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_section), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_time_slot), 0)
        val students = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_take_attendance)
        waitUntil { students.visibility == View.VISIBLE && texts(students.laidOut()).contains("Sara Student") }

        students.getChildAt(0).findViewById<RadioButton>(R.id.radio_button_row_take_attendance_absent).performClick()
        // The status change is sent at once; the test waits on the request first, then on the
        // redrawn row.
        waitUntil { standIn.received.any { it.path.endsWith("attendance/change_status") } }
        waitUntil { students.laidOut().getChildAt(0).findViewById<RadioButton>(R.id.radio_button_row_take_attendance_absent).isChecked }

        val now = Calendar.getInstance()
        // Formatted in Locale.ENGLISH so the digits stay ASCII, with the month plus one because
        // Calendar counts January as 0.
        val today = String.format(Locale.ENGLISH, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        // The student, signed in on this device after the teacher signs out, finds the absence.
        (take.requireActivity() as MainActivity).prefs.deletePrefsData()
        val attendance = openFromDrawer<AttendanceFragment>("student", R.id.item_menu_activity_main_navigation_view_attendance)
        val list = attendance.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_assignments)
        // The row text puts two spaces between the date and the time slot.
        waitUntil { texts(list.laidOut()).contains("$today  08:00 - 08:45") }
        val row = (0 until list.childCount).map { texts(list.getChildAt(it)) }.first { "$today  08:00 - 08:45" in it }
        // A row's first three texts are the course, the date with its slot, and the status.
        assertEquals(listOf("Mathematics", "$today  08:00 - 08:45", "Absent"), row.take(3))
        assertTrue(texts(list).containsAll(listOf("English", "Late", "Came in after the bell")))
        // Page 1 held every row: page 2 comes back empty and ends the paging, so no later page is asked for.
        waitUntil { (list.adapter as AttendanceAdapter).hasLoadedAllItems() }
        // distinct() ignores repeated requests for the same page; no page past 2 appears.
        assertEquals(listOf("1", "2"), standIn.received.filter { it.path.endsWith("student_absences") }.map { it.param("p") }.distinct())
    }

    @Test
    fun aStudentListLongerThanAPageLoadsItsNextPageAtTheEnd() {
        // Twenty more students in Mathematics' section: a first page of twenty and a second of one.
        val users = standIn.state.getAsJsonArray("users")
        val section = standIn.state.getAsJsonArray("sections").map { it.asJsonObject }.first { it["id"].asString == "sec-7a" }
        (1..20).forEach { n ->
            users.add(JsonObject().apply { addProperty("id", "s-$n"); addProperty("full_name", "Student $n") })
            section.getAsJsonArray("students").add("s-$n")
        }
        val view = takeAttendanceFor("Mathematics").requireView()
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_section), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_time_slot), 0)
        val students = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_take_attendance)
        // The first page brings 20 of the 21 students.
        waitUntil { students.visibility == View.VISIBLE && students.laidOut().adapter?.itemCount == 20 }

        // Reaching the last loaded row asks for page 2, which adds the one remaining student.
        students.scrollToPosition(19)
        waitUntil { students.laidOut().adapter?.itemCount == 21 }
        students.scrollToPosition(20)
        // "Student 20", the last one added, shows once the list lays out the new row.
        waitUntil { texts(students.laidOut()).contains("Student 20") }
        // The page after the last comes back empty and ends the paging.
        waitUntil { (students.adapter as TakeAttendanceStudentsAdapter).hasLoadedAllItems() }
        // There is no distinct() here: each page is requested exactly once, in order.
        assertEquals(listOf("1", "2", "3"), standIn.received.filter { it.path.endsWith("attendance/students") }.map { it.param("p") })
    }

    @Test
    fun aFilteredAbsenceListPagesOnFromItsFirstPage() {
        val attendance = openFromDrawer<AttendanceFragment>("student", R.id.item_menu_activity_main_navigation_view_attendance)
        val main = attendance.requireActivity()
        val list = attendance.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_assignments)
        // The unfiltered list finishes all its pages before the filter is applied.
        waitUntil { (list.laidOut().adapter as? AttendanceAdapter)?.hasLoadedAllItems() == true }

        // The unexcused ones, picked in the filter screen.
        attendance.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_attendance_filter))
        // The filter screen was started for a result, so it is built from that request's intent.
        val request = shadowOf(main).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(FilterActivity::class.java, request.intent).setup().get()
        filter.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()[1].performClick()
        shadowOf(filter).clickMenuItem(R.id.item_menu_activity_filter_done)
        // Robolectric does not pass results between activities, so the filter's result is handed
        // to the main activity here.
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        // The filtered list pages on like the unfiltered one, so the wait ends at a page-2 request
        // carrying filter_key "0". laidOut() in the loop lays the list out so its end can ask for
        // more.
        waitUntil { list.laidOut(); standIn.received.any { it.path.endsWith("student_absences") && it.param("filter_key") == "0" && it.param("p") == "2" } }
        // After filtering, only "Came in after the bell" remains; "Medical appointment" is
        // filtered out.
        assertEquals(listOf("Came in after the bell"), texts(list).filter { it == "Came in after the bell" || it == "Medical appointment" })
    }

    @Test
    fun aLectureWithNoTimeSlotShowsTheTimeSlotError() {
        // Science's lecture has no time slots, so picking its section alone brings up the error.
        val fragment = takeAttendanceFor("Science")
        val view = fragment.requireView()
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_section), 0)
        val timeSlot = view.findViewById<TextInputLayout>(R.id.text_input_layout_fragment_take_attendance_time_slot)
        waitUntil { timeSlot.error != null }
        // The error is compared with the string resource, so the check follows that resource's
        // wording.
        assertEquals(fragment.getString(R.string.error_fragment_take_attendance_empty_time_slots), timeSlot.error.toString())
    }
}
