/*
 * Shared steps for the virtual classroom tests, written as extensions of StandInTest so they can
 * use its waitUntil. shownDialog and shownScreen wait on the fragment manager that holds a given
 * fragment, and viewWithText and rowWithText find views by their text. The form steps build on
 * these: open a row with openRow, wait for the sheet or screen it brings up, pick a value, and
 * return to the form. fillNewClassroom runs these steps in the order the form is filled, starting
 * with the lecture.
 */
package com.dratelin.vcr

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment
import com.dratelin.vcr.add.AddVcrFragment
import com.dratelin.vcr.lecturefragment.LectureFragment
import com.dratelin.vcr.vendorbottomsheet.VendorBottomSheetFragment
import java.util.Calendar

/**
 * The dialog of type [D] that [fragment]'s navigation host shows, once its view exists.
 */
inline fun <reified D : DialogFragment> StandInTest.shownDialog(fragment: Fragment): D {
    // The var is reassigned on every poll, so the value returned is the one seen when the wait
    // ended.
    var dialog: D? = null
    waitUntil {
        // Among instances of D that are still added and not being removed, the last one is taken,
        // so a sheet that is being dismissed gives way to a newer one.
        dialog = fragment.parentFragmentManager.fragments.filterIsInstance<D>().lastOrNull { it.isAdded && !it.isRemoving }
        dialog?.view != null
    }
    // The !! cannot fail here, because the wait ends only once the dialog and its view are both
    // non-null.
    return dialog!!
}

/**
 * The screen of type [F] that the navigation host of [fragment] shows, once its view exists.
 */
inline fun <reified F : Fragment> StandInTest.shownScreen(fragment: Fragment): F {
    var screen: F? = null
    waitUntil {
        // The safe cast gives null while a screen of another type is primary, so the wait holds
        // until an F with a view is shown.
        screen = fragment.parentFragmentManager.primaryNavigationFragment as? F
        screen?.view != null
    }
    return screen!!
}

/**
 * The view under [view] whose text is [text].
 */
fun viewWithText(view: View, text: String): View? = when {
    // A Button or an EditText also matches, since both are TextViews; the text must be equal, not
    // just contained.
    view is TextView && view.text.toString() == text -> view
    // Children are searched depth-first in order, and the lazy sequence stops at the first match;
    // a view that is neither a TextView nor a ViewGroup gives null.
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { viewWithText(view.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/**
 * The row of the list that shows [text].
 */
fun RecyclerView.rowWithText(text: String): View =
    (0 until laidOut().childCount).map { getChildAt(it) }.first { text in texts(it) }

/**
 * The new classroom's form, once WizIQ is picked in the vendor sheet that [host] opened.
 */
fun StandInTest.formFromVendorSheet(host: Fragment): AddVcrFragment {
    val vendors = shownDialog<VendorBottomSheetFragment>(host)
    val rows = vendors.requireView().findViewById<RecyclerView>(R.id.fragment_vendor_bottom_sheet_recycler_view)
    // Both vendors must be listed before the pick, which shows the sheet has loaded its rows.
    waitUntil { texts(rows.laidOut()).containsAll(listOf("WizIQ", "Zoom Meetings")) }
    rows.rowWithText("WizIQ").performClick()
    // F is inferred from the return type as AddVcrFragment.
    return shownScreen(host)
}

/**
 * Fills the new classroom's form that [host] opened: the Mathematics lecture, [title], a link,
 * tomorrow at 10:30 for 45 minutes, shared with the current school; returns the form.
 */
fun StandInTest.fillNewClassroom(host: Fragment, newForm: AddVcrFragment, title: String): AddVcrFragment {
    // The lecture is picked first, and the form is only typed into after its lecture value reads 1
    // Selected.
    newForm.openRow(R.id.fragment_add_vcr_txt_view_lecture_value)
    val lectures = shownScreen<LectureFragment>(host)
    val rows = lectures.requireView().findViewById<RecyclerView>(R.id.fragment_lecture_recycler_view)
    // Waiting for both lectures together with their details shows the rows are bound, not just
    // laid out.
    waitUntil { texts(rows.laidOut()).containsAll(listOf("Mathematics - Grade 7 A", "Science - Grade 7 A", "Fractions", "08:00 - 08:45")) }
    rows.rowWithText("Mathematics - Grade 7 A").performClick()
    lectures.requireView().findViewById<View>(R.id.fragment_lecture_button_start).performClick()
    // The form is looked up again rather than reusing newForm, because the lecture screen replaced
    // it as the shown screen.
    val form = shownScreen<AddVcrFragment>(host)
    waitUntil { form.requireView().findViewById<TextView>(R.id.fragment_add_vcr_txt_view_lecture_value).text.toString() == "1 Selected" }

    form.requireView().findViewById<EditText>(R.id.fragment_add_vcr_input_edit_text_title).setText(title)
    form.requireView().findViewById<EditText>(R.id.fragment_add_vcr_input_edit_text_externalLink).setText("https://meet.example/algebra")
    pickTomorrow(form)
    pickTime(form, 10, 30)
    // Duration and sharing are each picked from a list sheet that their row opens.
    form.openRow(R.id.fragment_add_vcr_txt_view_duration_value)
    pickFromList(form, "45 Minutes")
    form.openRow(R.id.fragment_add_vcr_txt_view_shareWith_value)
    pickFromList(form, "Current school")
    return form
}

/**
 * Taps the form row that shows the value view [valueId].
 */
fun Fragment.openRow(valueId: Int) {
    (requireView().findViewById<View>(valueId).parent as View).performClick()
}

/**
 * Taps the row showing text in the list sheet the form opened, then waits for that sheet to close.
 */
fun StandInTest.pickFromList(form: Fragment, text: String) {
    val sheet = shownDialog<ListBottomSheetFragment>(form)
    sheet.requireView().findViewById<RecyclerView>(R.id.fragment_list_bottom_sheet_recycler_view).rowWithText(text).performClick()
    // Waiting until the sheet is no longer added keeps the next shownDialog call from finding this
    // same sheet again.
    waitUntil { !sheet.isAdded }
}

/**
 * Sets the date to tomorrow in the sheet that the date row opens, then confirms it.
 */
fun StandInTest.pickTomorrow(form: Fragment) {
    form.openRow(R.id.fragment_add_vcr_txt_view_date_value)
    val date = shownDialog<DateBottomSheetFragment>(form)
    // Calendar.add carries over month and year ends: on 31 December it gives 1 January of the next
    // year.
    val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
    // The month is passed as Calendar gives it, counting from zero, so January is 0.
    date.onDateChanged(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
    date.onSelectButtonClicked()
}

/**
 * Sets the time in the sheet that the time row opens; hour runs 0 to 23, as TimePicker's hour
 * property takes it.
 */
fun StandInTest.pickTime(form: Fragment, hour: Int, minute: Int) {
    form.openRow(R.id.fragment_add_vcr_txt_view_time_value)
    val sheet = shownDialog<TimeBottomSheetFragment>(form)
    sheet.requireView().findViewById<TimePicker>(R.id.fragment_select_time_timePicker_from).apply {
        this.hour = hour
        // The picker's minute field holds a step index, not minutes: if TIME_PICKER_INTERVAL were
        // 15, then 30 would set step 2. A minute that is not a multiple of the interval is rounded
        // down by the integer division.
        this.minute = minute / TimeBottomSheetFragment.TIME_PICKER_INTERVAL
    }
    // Select is called on the fragment directly, as pickTomorrow does for the date.
    sheet.onSelectButtonClicked()
}
