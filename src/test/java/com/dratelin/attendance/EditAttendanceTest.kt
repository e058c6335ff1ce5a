package com.dratelin.attendance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attendance.advisor.EditAttendanceFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.pick
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditAttendanceTest : StandInTest() {

    @Test
    fun anAdvisorsEditChangesTheAttendanceTheStudentSees() {
        val edit = openFromDrawer<EditAttendanceFragment>("manager", R.id.item_menu_activity_main_navigation_view_edit_attendance)
        val view = edit.requireView()
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_courses), 2)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_section), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_time_slot), 0)
        view.findViewById<android.view.View>(R.id.edit_text_fragment_edit_attendance_date).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2026, 10, 2)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val students = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_edit_attendance)
        waitUntil { texts(students.laidOut()).contains("Sara Student") }
        val row = students.getChildAt(0)
        assertTrue(row.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_late).isChecked)

        row.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_absent).performClick()
        waitUntil { standIn.received.any { it.path.endsWith("attendance/change_status") && it.form["status"] == "ABSENT" } }

        // The student, signed in on this device after the advisor signs out, finds the change.
        (edit.requireActivity() as MainActivity).prefs.deletePrefsData()
        val attendance = openFromDrawer<AttendanceFragment>("student", R.id.item_menu_activity_main_navigation_view_attendance)
        val list = attendance.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_assignments)
        waitUntil { texts(list.laidOut()).contains("2026-11-02  08:00 - 08:45") }
        val changed = (0 until list.childCount).map { texts(list.getChildAt(it)) }.first { "2026-11-02  08:00 - 08:45" in it }
        assertEquals(listOf("English", "2026-11-02  08:00 - 08:45", "Absent"), changed.take(3))
    }
}
