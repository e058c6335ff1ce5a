package com.dratelin.vcr

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment
import com.dratelin.vcr.add.AddVcrFragment
import com.dratelin.vcr.lecturefragment.LectureFragment
import com.dratelin.vcr.student.VcrStudentFragment
import com.dratelin.vcr.teacher.VcrTeacherFragment
import com.dratelin.vcr.vendorbottomsheet.VendorBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AddVcrFragmentTest : StandInTest() {

    private fun teachersClassrooms(): VcrTeacherFragment {
        val vcr = openFromDrawer<VcrTeacherFragment>("teacher", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).contains("Fractions live lesson") }
        return vcr
    }

    // The new classroom's form, reached by the add button and the vendor sheet.
    private fun newClassroomForm(vcr: VcrTeacherFragment): AddVcrFragment {
        vcr.requireView().findViewById<View>(R.id.floating_action_button_fragment_vcr_add).performClick()
        val vendors = shownDialog<VendorBottomSheetFragment>(vcr)
        val rows = vendors.requireView().findViewById<RecyclerView>(R.id.fragment_vendor_bottom_sheet_recycler_view)
        waitUntil { texts(rows.laidOut()).containsAll(listOf("WizIQ", "Zoom Meetings")) }
        rows.rowWithText("WizIQ").performClick()
        return shownScreen(vcr)
    }

    // Taps the form row that shows the value view [valueId].
    private fun Fragment.openRow(valueId: Int) {
        (requireView().findViewById<View>(valueId).parent as View).performClick()
    }

    private fun pickFromList(form: Fragment, text: String) {
        val sheet = shownDialog<ListBottomSheetFragment>(form)
        sheet.requireView().findViewById<RecyclerView>(R.id.fragment_list_bottom_sheet_recycler_view).rowWithText(text).performClick()
        waitUntil { !sheet.isAdded }
    }

    // Names the step of a long path that did not come to pass.
    private fun <T> step(name: String, block: () -> T): T = try {
        block()
    } catch (error: IllegalStateException) {
        throw AssertionError("$name: ${error.message}", error)
    }

    private fun pickTomorrow(form: Fragment) {
        form.openRow(R.id.fragment_add_vcr_txt_view_date_value)
        val date = shownDialog<DateBottomSheetFragment>(form)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        date.onDateChanged(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        date.onSelectButtonClicked()
    }

    private fun pickTime(form: Fragment, hour: Int, minute: Int) {
        form.openRow(R.id.fragment_add_vcr_txt_view_time_value)
        val sheet = shownDialog<TimeBottomSheetFragment>(form)
        sheet.requireView().findViewById<TimePicker>(R.id.fragment_select_time_timePicker_from).apply {
            this.hour = hour
            this.minute = minute / TimeBottomSheetFragment.TIME_PICKER_INTERVAL
        }
        sheet.onSelectButtonClicked()
    }

    private fun save(vcr: Fragment, form: Fragment): MessageBottomSheetFragment {
        form.requireView().findViewById<View>(R.id.fragment_add_vcr_button_apply).performClick()
        return shownDialog(vcr)
    }

    @Test
    fun aClassroomTheTeacherAddsShowsInTheStudentsList() {
        val vcr = teachersClassrooms()
        var form = newClassroomForm(vcr)

        form.openRow(R.id.fragment_add_vcr_txt_view_lecture_value)
        val lectures = shownScreen<LectureFragment>(vcr)
        val rows = lectures.requireView().findViewById<RecyclerView>(R.id.fragment_lecture_recycler_view)
        waitUntil { texts(rows.laidOut()).containsAll(listOf("Mathematics - Grade 7 A", "Science - Grade 7 A", "Fractions", "08:00 - 08:45")) }
        rows.rowWithText("Mathematics - Grade 7 A").performClick()
        lectures.requireView().findViewById<View>(R.id.fragment_lecture_button_start).performClick()
        form = shownScreen(vcr)
        waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value).text.toString() == "1 Selected" }

        form.requireView().findViewById<EditText>(R.id.fragment_add_vcr_input_edit_text_title).setText("Algebra revision")
        form.requireView().findViewById<EditText>(R.id.fragment_add_vcr_input_edit_text_externalLink).setText("https://meet.example/algebra")
        pickTomorrow(form)
        pickTime(form, 10, 30)
        form.openRow(R.id.fragment_add_vcr_txt_view_duration_value)
        pickFromList(form, "45 Minutes")
        form.openRow(R.id.fragment_add_vcr_txt_view_shareWith_value)
        pickFromList(form, "Current school")

        val done = save(vcr, form)
        waitUntil { texts(done.requireView()).contains("The virtual classroom was created") }
        val sent = standIn.received.last { it.path.endsWith("Vcrs/teacher_vcrs") }
        assertEquals("lec-1", sent.param("lectures[0][id]"))
        assertEquals("ts-1", sent.param("lectures[0][timeslot_id]"))
        assertEquals("cp-1", sent.param("lectures[0][preparation_id]"))

        val student = openFromDrawer<VcrStudentFragment>("student", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = student.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Algebra revision", "Mathematics - Grade 7 A")) }
        assertTrue(texts(list.rowWithText("Algebra revision")).any { it.endsWith("10:30 AM") })
    }

    @Test
    fun editingAClassroomChangesItsTime() {
        val vcr = teachersClassrooms()
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        list.rowWithText("Fractions live lesson").findViewById<View>(R.id.image_view_row_vcr_more).performClick()
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Edit")!!.performClick()
        val form = step("the form opens") { shownScreen<AddVcrFragment>(vcr) }
        step("the form shows the lecture") {
            waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value).text.toString() == "1 Selected" }
        }

        pickTomorrow(form)
        pickTime(form, 14, 15)
        step("the form shows the new time") {
            waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_time_value).text.toString() == "02:15 PM" }
        }
        val done = step("the form is saved") { save(vcr, form) }
        step("the server's answer shows") { waitUntil { texts(done.requireView()).contains("The virtual classroom was updated") } }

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

        form.requireView().findViewById<View>(R.id.fragment_add_vcr_button_apply).performClick()
        val lectures = form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value)
        waitUntil { lectures.error?.toString() == "Choose at least one lecture" }
        assertTrue(standIn.received.none { it.path.endsWith("Vcrs/teacher_vcrs") })
    }
}
