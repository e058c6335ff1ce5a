/*
 * Each test builds MainActivity signed in as a given user and works one drawer action. It then
 * waits for the restart intent or the login intent and checks what the app stored in prefs and
 * what standIn.state recorded for the session. chooseSecondRow holds the shared steps: switching
 * the drawer to its actions menu, picking the item, and tapping the second row once the list has
 * bound at least two rows.
 */
package com.dratelin.main

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The session jobs of the drawer's actions menu, each from the program's start (splash, then log
 * in): switching role, semester and school, and logging out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest : StandInTest() {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aRoleSwitchChangesTheStoredRole() {
        chooseSecondRow(mainAs("teacher"), R.id.item_menu_activity_main_navigation_view_switch_role, R.id.recycler_view_fragment_session_switch)

        waitForRestart()
        // For the teacher, the second row of the role list is the supervisor role; the role left
        // behind is kept as previousUserRole.
        assertEquals(UserRole.TEACHER_SUPERVISOR, app.prefs().userRole)
        assertEquals(UserRole.TEACHER, app.prefs().previousUserRole)
    }

    @Test
    fun aSemesterSwitchChangesTheStoredSemester() {
        chooseSecondRow(mainAs("student"), R.id.item_menu_activity_main_navigation_view_switch_semester, R.id.recycler_view_fragment_switch_semester)

        waitForRestart()
        assertEquals("sem-2", app.prefs().selectedSemesterId)
        // standIn.state keeps the chosen semester per session under "semester:" followed by the
        // stored semesterToken, so the switch is checked in standIn's record as well as in prefs.
        assertEquals("sem-2", standIn.state.getAsJsonObject("sessions")["semester:${app.prefs().semesterToken}"].asString)
    }

    @Test
    fun aSchoolSwitchChangesTheSchool() {
        chooseSecondRow(mainAs("teacher"), R.id.item_menu_activity_main_navigation_view_switch_school, R.id.recycler_view_fragment_session_switch)

        waitForRestart()
        assertEquals("school-2", app.prefs().schoolId)
        assertEquals("Second School", app.prefs().switchSchoolName)
        assertEquals("school-2", standIn.state.getAsJsonObject("sessions")["school:${app.prefs().schoolToken}"].asString)
    }

    @Test
    fun loggingOutReturnsToLoginWithThePrefsCleared() {
        val main = mainAs("student")
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_logout, 0)
        // The logout confirmation is found through the rating sheet's submit button, which the
        // latest dialog must contain before it is tapped.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.button_bottom_sheet_rating_submit) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_bottom_sheet_rating_submit).performClick()

        // The login screen is recognised by the action of the intent the application started, not
        // by a launched activity.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == "com.dratelin.authentication.login.LoginActivity" }
        assertNull(app.prefs().authenticationToken)
        assertNull(app.prefs().userRole)
        assertFalse(app.prefs().loggedIn)
    }

    private fun mainAs(username: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, signIn(username)).setup().get()

    /**
     * Opens the drawer's actions menu, picks the item, and taps the second row of the list that the
     * item's screen shows.
     */
    private fun chooseSecondRow(main: MainActivity, item: Int, listId: Int) {
        val navigationView = main.findViewById<NavigationView>(R.id.navigation_view_activity_main)
        // Tapping the header's toggle opens the actions menu before the item is picked.
        navigationView.getHeaderView(0)
            .findViewById<View>(R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu).performClick()
        navigationView.menu.performIdentifierAction(item, 0)
        waitUntil {
            val list = main.findViewById<RecyclerView>(listId)
            // The list is measured and laid out by hand at 1000 by 2000 pixels on every poll, so
            // its rows get bound and childCount can reach two.
            list?.measure(0, 0)
            list?.layout(0, 0, 1000, 2000)
            (list?.childCount ?: 0) >= 2
        }
        main.findViewById<RecyclerView>(listId).getChildAt(1).performClick()
    }

    /** The switch is done when the app starts again from the splash. */
    private fun waitForRestart() {
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == "com.dratelin.splash.SplashActivity" }
    }
}
