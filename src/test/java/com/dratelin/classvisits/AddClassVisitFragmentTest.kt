/*
 * Drives the class-visit form through Robolectric against the StandInTest backend. A teacher
 * account signs in and switches into the supervisor role through the navigation drawer's session
 * switch. The restarted main screen then opens the class-visit form. The first test fills teacher,
 * class, date, time slot and assessment, then checks the record that lands in standIn.state and
 * the success toast. The second opens the same form as a manager and checks the teacher list. Each
 * choice is made only after the previous view is ready, because each list depends on the choice
 * before it.
 */
package com.dratelin.classvisits

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.pick
import com.dratelin.classvisits.add.AddClassVisitFragment
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.splash.SplashActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddClassVisitFragmentTest : StandInTest() {

    /** Signs the teacher in, switches to the teacher supervisor role and returns the restarted main screen. */
    private fun supervisorMain(): MainActivity {
        // Building the activity from signIn("teacher") starts it in the teacher session, and
        // setup() takes it through to resumed.
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn("teacher")).setup().get()
        val navigationView = main.findViewById<NavigationView>(R.id.navigation_view_activity_main)
        // The header toggle is clicked before the switch-role item is performed, so the actions
        // menu is showing when that item is triggered.
        navigationView.getHeaderView(0)
            .findViewById<View>(R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu).performClick()
        navigationView.menu.performIdentifierAction(R.id.item_menu_activity_main_navigation_view_switch_role, 0)
        // The session list is measured and laid out by hand on every check so that its rows are
        // created. The wait ends once at least two rows exist, because row 1 is clicked next.
        waitUntil {
            val list = main.findViewById<RecyclerView>(R.id.recycler_view_fragment_session_switch)
            list?.measure(0, 0)
            list?.layout(0, 0, 1000, 2000)
            (list?.childCount ?: 0) >= 2
        }
        // Row 1, the second session, is the one this helper treats as the supervisor role.
        main.findViewById<RecyclerView>(R.id.recycler_view_fragment_session_switch).getChildAt(1).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The switch restarts through SplashActivity. The started intent is matched by its action
        // string and replayed into a real SplashActivity. That activity's own next started intent
        // becomes the fresh MainActivity that is returned.
        waitUntil { app.peekNextStartedActivity()?.action == "com.dratelin.splash.SplashActivity" }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test
    fun aTeacherSupervisorSavesAClassVisitWithItsAssessment() {
        val main = supervisorMain()
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_class_visits, 0)
        // The class-visit screen sits in the navigation host's child fragment manager. Its primary
        // navigation fragment is read until it is an AddClassVisitFragment that has a view.
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)!!.childFragmentManager
        var fragment: AddClassVisitFragment? = null
        waitUntil {
            fragment = host.primaryNavigationFragment as? AddClassVisitFragment
            fragment?.view != null
        }
        val view = fragment!!.requireView()

        // The teacher, the teacher's third class (English), then the day: that class's time slots load.
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_class_teachers), 0)
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_class_visit_lecture), 2)
        view.findViewById<View>(R.id.edit_text_fragment_add_class_visit_date).performClick()
        // Tapping the date field opens a DatePickerDialog. Its positive button accepts whatever
        // date the dialog opens on, since the test never sets one.
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_class_visit_time_slot), 0)
        // Assessment index 1 is the second option, saved as cva-2 below.
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_visit_assessment), 1)
        view.findViewById<Button>(R.id.button_fragment_add_visit_submit).performClick()

        // Each id checked comes from a choice above: teacher "2" from index 0, lec-3 from index 2,
        // ts-1 from index 0 and cva-2 from index 1. The wait requires exactly one stored visit.
        waitUntil { standIn.state.getAsJsonArray("class_visits").size() == 1 }
        val visit = standIn.state.getAsJsonArray("class_visits")[0].asJsonObject
        assertEquals("2", visit["teacher"].asString)
        assertEquals("lec-3", visit["lecture_id"].asString)
        assertEquals("ts-1", visit["timeslot_id"].asString)
        assertEquals("cva-2", visit["assessment_id"].asString)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved successfully" }
    }

    @Test
    fun theManagersClassVisitOffersTheSchoolsTeachersAndTheirClasses() {
        // A manager reaches the form straight from the drawer, with no role switch. The first
        // teacher offered is "Tariq Teacher". The final pick of class index 2 has no assertion
        // after it.
        val view = openFromDrawer<AddClassVisitFragment>("manager", R.id.item_menu_activity_main_navigation_view_class_visits).requireView()
        val teachers = view.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_class_teachers)
        pick(teachers, 0)
        assertEquals("Tariq Teacher", teachers.text.toString())
        pick(view.findViewById(R.id.auto_complete_text_view_fragment_add_class_visit_lecture), 2)
    }
}
