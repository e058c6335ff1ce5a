/*
 * Robolectric tests of adding and editing a virtual classroom as the teacher, plus the student's
 * view of the result. Each test opens the teacher's classrooms and waits for the seeded lesson,
 * then reaches the form through the add button and vendor sheet, or through the row's Edit menu.
 * The shared steps in VcrScreens fill in and pick the values, and save() taps apply and returns
 * the message sheet. The checks then read both the screens and the requests standIn records.
 */
package com.dratelin.vcr

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.add.AddVcrFragment
import com.dratelin.vcr.student.VcrStudentFragment
import com.dratelin.vcr.teacher.VcrTeacherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddVcrFragmentTest : StandInTest() {

    private fun teachersClassrooms(): VcrTeacherFragment {
        val vcr = openFromDrawer<VcrTeacherFragment>("teacher", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        // Waiting for the seeded lesson means the list's first load has finished before any tap.
        waitUntil { texts(list.laidOut()).contains("Fractions live lesson") }
        return vcr
    }

    // The new classroom's form, reached by the add button and the vendor sheet.
    private fun newClassroomForm(vcr: VcrTeacherFragment): AddVcrFragment {
        vcr.requireView().findViewById<View>(R.id.floating_action_button_fragment_vcr_add).performClick()
        return formFromVendorSheet(vcr)
    }

    // Names the step of a long path that did not come to pass.
    private fun <T> step(name: String, block: () -> T): T = try {
        // Only IllegalStateException is caught; it is rethrown as an AssertionError that carries
        // the step's name and keeps the original as its cause. Other errors, such as a
        // NoSuchElementException from rowWithText, pass through without the name.
        block()
    } catch (error: IllegalStateException) {
        throw AssertionError("$name: ${error.message}", error)
    }

    private fun save(vcr: Fragment, form: Fragment): MessageBottomSheetFragment {
        form.requireView().findViewById<View>(R.id.fragment_add_vcr_button_apply).performClick()
        // shownDialog searches vcr's parent fragment manager, so the message sheet must be added
        // there and not inside the form's own child manager.
        return shownDialog(vcr)
    }

    @Test
    fun aClassroomTheTeacherAddsShowsInTheStudentsList() {
        val vcr = teachersClassrooms()
        val form = fillNewClassroom(vcr, newClassroomForm(vcr), "Algebra revision")
        val done = save(vcr, form)
        waitUntil { texts(done.requireView()).contains("The virtual classroom was created") }
        // last takes the newest teacher_vcrs request, the one this save sent; the lectures[0][...]
        // keys below belong to the single Mathematics lecture that fillNewClassroom picked.
        val sent = standIn.received.last { it.path.endsWith("Vcrs/teacher_vcrs") }
        assertEquals("lec-1", sent.param("lectures[0][id]"))
        assertEquals("ts-1", sent.param("lectures[0][timeslot_id]"))
        assertEquals("cp-1", sent.param("lectures[0][preparation_id]"))

        // Opening the screen as the student reads the classroom back through standIn, so the check
        // covers what was stored rather than the teacher's screen.
        val student = openFromDrawer<VcrStudentFragment>("student", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = student.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Algebra revision", "Mathematics - Grade 7 A")) }
        // The row's time must end with 10:30 AM, the time fillNewClassroom picked.
        assertTrue(texts(list.rowWithText("Algebra revision")).any { it.endsWith("10:30 AM") })
    }

    @Test
    fun editingAClassroomChangesItsTime() {
        val vcr = teachersClassrooms()
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        list.rowWithText("Fractions live lesson").findViewById<View>(R.id.image_view_row_vcr_more).performClick()
        // The more button opens a dialog menu; its Edit entry is found by text in the dialog's
        // decor view, and the !! fails the test if that entry is missing.
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Edit")!!.performClick()
        val form = step("the form opens") { shownScreen<AddVcrFragment>(vcr) }
        step("the form shows the lecture") {
            // When editing, the form is filled from the saved classroom, so its one lecture shows
            // as 1 Selected before any change is made.
            waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value).text.toString() == "1 Selected" }
        }

        pickTomorrow(form)
        // 14:15 appears as 02:15 PM in the form's 12-hour format.
        pickTime(form, 14, 15)
        step("the form shows the new time") {
            waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_time_value).text.toString() == "02:15 PM" }
        }
        val done = step("the form is saved") { save(vcr, form) }
        step("the server's answer shows") { waitUntil { texts(done.requireView()).contains("The virtual classroom was updated") } }

        // The list is opened again from the drawer, so the new time has to come from a fresh load.
        val again = openFromDrawer<VcrTeacherFragment>("teacher", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val reloaded = again.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        step("the list shows the new time") { waitUntil { texts(reloaded.laidOut()).any { it.endsWith("02:15 PM") } } }
        assertTrue(texts(reloaded.rowWithText("Fractions live lesson")).any { it.endsWith("02:15 PM") })
    }

    @Test
    fun savingAClassroomWithoutALectureShowsTheValidationError() {
        val vcr = teachersClassrooms()
        val form = newClassroomForm(vcr)
        form.requireView().findViewById<EditText>(R.id.fragment_add_vcr_input_edit_text_title).setText("Algebra revision")

        // Only the title is filled; with no lecture chosen, apply must put the error on the
        // lecture value view and send nothing.
        form.requireView().findViewById<View>(R.id.fragment_add_vcr_button_apply).performClick()
        val lectures = form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value)
        waitUntil { lectures.error?.toString() == "Choose at least one lecture" }
        assertTrue(standIn.received.none { it.path.endsWith("Vcrs/teacher_vcrs") })
    }
}
