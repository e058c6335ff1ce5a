/*
 * Runs one Robolectric end-to-end test that follows a behaviour record from creation to display. A
 * teacher opens a course's action sheet, fills the add-behaviour form and submits it. A student
 * then opens the behaviours list from the drawer, filters it and opens the record's details. Each
 * step polls with waitUntil, because loading and navigation finish asynchronously, and current
 * reads whichever fragment the navigation host shows on top. The checks cover the rendered text as
 * well as the query parameter that the quick filter sent.
 */
package com.dratelin.behaviours

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.pick
import com.dratelin.viewWithText
import com.dratelin.behaviours.add.AddBehaviourFragment
import com.dratelin.behaviours.behaviourdetails.BehaviourDetailsFragment
import com.dratelin.behaviours.student.BehavioursStudentFragment
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.courses.CoursesFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BehavioursTest : StandInTest() {

    /**
     * Returns the primary navigation fragment of the nav host's child fragment manager, which is
     * the screen on top; the !! throws if the activity has no fragment with that id.
     */
    private fun current(main: MainActivity) = main.supportFragmentManager
        .findFragmentById(R.id.fragment_activity_main_navigation)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun aBehaviourATeacherAddsShowsInTheStudentsListAndDetails() {
        // From the teacher's courses, the course's action sheet opens add behaviour for it.
        val courses = openFromDrawer<CoursesFragment>("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        val main = courses.requireActivity() as MainActivity
        val list = courses.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_courses)
        // The course must be laid out first, because the click below takes the first child whose
        // texts include it, and first throws when no child matches.
        waitUntil { texts(list.laidOut()).contains("Mathematics") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Mathematics" in texts(it) }.performClick()
        // The row click opens a dialog; its Add behaviour entry is found by its text inside the
        // dialog's window.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Add behaviour")!!.performClick()
        waitUntil { (current(main) as? AddBehaviourFragment)?.view != null }
        val view = current(main)!!.requireView()

        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_lecture), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_student), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_group), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_behaviors), 1)
        view.findViewById<View>(R.id.edit_text_fragment_add_behavior).performClick()
        // Tapping the date field opens a DatePickerDialog, and its positive button accepts the
        // default date; the wait below makes sure the field was filled before anything is
        // submitted.
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { view.findViewById<EditText>(R.id.edit_text_fragment_add_behavior).text.isNotEmpty() }
        view.findViewById<EditText>(R.id.edit_text_fragment_add_behavior_details).setText("Solved the board problem first")
        view.findViewById<CheckBox>(R.id.checkbox_fragment_add_behavior_show_to_student).isChecked = true
        view.findViewById<Button>(R.id.button_fragment_add_behaviour_submit).performClick()
        // Coming back to the courses screen is the sign that the submit finished.
        waitUntil { current(main) is CoursesFragment }

        // The student, signed in on this device after the teacher signs out, finds it and its details.
        main.prefs.deletePrefsData()
        // The teacher's stored data was cleared just above, so the drawer opens again as the
        // student.
        val behaviours = openFromDrawer<BehavioursStudentFragment>("student", R.id.item_menu_activity_main_navigation_view_behaviours)
        val studentMain = behaviours.requireActivity() as MainActivity
        val rows = behaviours.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_behaviours)
        // Both entries must show before filtering, so that the negative one disappearing proves
        // the filter took effect.
        waitUntil { texts(rows.laidOut()).containsAll(listOf("Excellent answer", "Late homework")) }
        // The positive ones, picked in the quick filter.
        behaviours.requireView().findViewById<QuickFilterView>(R.id.filter_view_fragment_behaviours).getChildAt(1).performClick()
        waitUntil { !texts(rows.laidOut()).contains("Late homework") }
        assertTrue(texts(rows).containsAll(listOf("Excellent answer", "Helped a classmate", "+2", "Tariq Teacher", "+1")))
        // The last page-1 request to the behaviours endpoint must carry filter 1, the value the
        // positive quick filter sends.
        assertEquals("1", standIn.received.last { it.path.endsWith("behaviors/user_behaviors") && it.param("p") == "1" }.param("filter"))
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Excellent answer" in texts(it) }.performClick()
        waitUntil { (current(studentMain) as? BehaviourDetailsFragment)?.view != null }
        // Collects every text in the details screen; the list is used as the assertion message, so
        // a failure shows what was actually there.
        val details = texts(current(studentMain)!!.requireView())
        assertTrue(details.toString(), details.containsAll(listOf("Excellent answer", "Participation", "Solved the board problem first", "Tariq Teacher")))
    }
}
