/*
 * Checks the advisor's attendance edit in two ways: changing a student's taken status, and
 * recording a leave with permission along with a picked document. In both cases the student signs
 * in on the same device afterwards and finds the result in their absences. editOfTheDay selects
 * course, section, time slot and date so the edit lists that day's students.
 * absencesSeenByTheStudent clears the saved session and opens the student's attendance list. Each
 * test makes the edit, checks the request in standIn.received, then opens the student's view, so
 * that view relies on the change the request made.
 */
package com.dratelin.attendance

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attendance.advisor.EditAttendanceAttachmentFragment
import com.dratelin.attendance.advisor.EditAttendanceFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.pick
import com.dratelin.texts
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditAttendanceTest : StandInTest() {

    // The advisor's edit with the seed's English lecture, its section and time slot, on the day a
    // student's lateness was taken.
    private fun editOfTheDay(): EditAttendanceFragment {
        val edit = openFromDrawer<EditAttendanceFragment>("manager", R.id.item_menu_activity_main_navigation_view_edit_attendance)
        val view = edit.requireView()
        // Index 2 picks the English lecture named above, and section and time slot take their
        // first entries.
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_courses), 2)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_section), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_time_slot), 0)
        // The date field opens a date picker instead of taking typed text, and the picker is then
        // found as the latest dialog.
        view.findViewById<android.view.View>(R.id.edit_text_fragment_edit_attendance_date).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, so 10 is the eleventh month. That is why the
            // student's rows are later matched on -11-02.
            updateDate(2026, 10, 2)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        return edit
    }

    // The student's absences, seen by the student on this device after the advisor signs out.
    private fun absencesSeenByTheStudent(edit: EditAttendanceFragment): RecyclerView {
        (edit.requireActivity() as MainActivity).prefs.deletePrefsData()
        val attendance = openFromDrawer<AttendanceFragment>("student", R.id.item_menu_activity_main_navigation_view_attendance)
        return attendance.requireView().findViewById(R.id.recycler_view_fragment_assignments)
    }

    @Test
    fun anAdvisorsEditChangesTheAttendanceTheStudentSees() {
        val edit = editOfTheDay()
        val students = edit.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_edit_attendance)
        waitUntil { texts(students.laidOut()).contains("Sara Student") }
        val row = students.getChildAt(0)
        // Before the edit, the row already holds the lateness taken that day, so the later Absent
        // replaces a mark instead of adding a first one.
        assertTrue(row.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_late).isChecked)

        row.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_absent).performClick()
        // Only a change_status request whose form carries status ABSENT ends the wait. An earlier
        // request with another status does not count.
        waitUntil { standIn.received.any { it.path.endsWith("attendance/change_status") && it.form["status"] == "ABSENT" } }

        // The student finds the change.
        val list = absencesSeenByTheStudent(edit)
        waitUntil { texts(list.laidOut()).contains("2026-11-02  08:00 - 08:45") }
        val changed = (0 until list.childCount).map { texts(list.getChildAt(it)) }.first { "2026-11-02  08:00 - 08:45" in it }
        // The first three texts of the changed row are course, date with slot, and the new status.
        assertEquals(listOf("English", "2026-11-02  08:00 - 08:45", "Absent"), changed.take(3))
    }

    @Test
    fun aLeaveWithPermissionSentWithItsDocumentShowsInTheStudentsAbsences() {
        val edit = editOfTheDay()
        val main = edit.requireActivity() as MainActivity
        val students = edit.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_edit_attendance)
        waitUntil { texts(students.laidOut()).contains("Sara Student") }
        // Left with permission does not send a status straight away. It opens the attachment
        // screen, whose first two texts name the student and the day.
        students.getChildAt(0).findViewById<RadioButton>(R.id.radio_button_row_edit_attendance_left_with_permission).performClick()
        val view = main.shownInNavHost<EditAttendanceAttachmentFragment>().requireView()
        assertEquals(listOf("Sara Student", "2026-11-02"), texts(view).take(2))

        // Without the document nothing is sent.
        val send = view.findViewById<View>(R.id.button_fragment_edit_attendance_attachment_send)
        send.performClick()
        assertEquals("Choose the permission document",
            view.findViewById<TextInputLayout>(R.id.input_layout_fragment_edit_attendance_attachment_document).error)
        // The field error alone is not enough: no leave request may be recorded either.
        assertTrue(standIn.received.none { it.path.endsWith("attendance/leave_with_permission") })

        view.findViewById<View>(R.id.edit_text_fragment_edit_attendance_attachment_document).performClick()
        // The document field starts the file picker for a result, and its intent is kept so the
        // picked file can be delivered back to it.
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).nextStartedActivity // taken off the started screens, which the next sign-in reads
        // A temp file on disk backs the pick so its name and length are those of an actual file,
        // and it is removed when the JVM exits.
        val file = File.createTempFile("permission", ".pdf").apply { writeText("Signed by the guardian"); deleteOnExit() }
        val picked = MediaFile(1, file.name, file.path, Uri.fromFile(file), file.length(), "application/pdf")
        // The picked file is delivered under the MEDIA_FILES extra with RESULT_OK, and the second
        // send then goes through.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("MEDIA_FILES", arrayListOf(picked)))
        send.performClick()

        // Back on the edit, the student shows with the leave, which the student's absences list.
        val list = main.shownInNavHost<EditAttendanceFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_edit_attendance)
        // Sending returns to the edit, whose first row must show the leave checked. The recorded
        // leave request must carry the temp file's name as its attachment.
        waitUntil { list.laidOut().childCount > 0 && list.getChildAt(0).findViewById<RadioButton>(R.id.radio_button_row_edit_attendance_left_with_permission).isChecked }
        assertEquals(file.name, standIn.received.last { it.path.endsWith("attendance/leave_with_permission") }.param("attachment"))
        val absences = absencesSeenByTheStudent(edit)
        waitUntil { texts(absences.laidOut()).containsAll(listOf("2026-11-02  08:00 - 08:45", "Left with permission")) }
    }
}
