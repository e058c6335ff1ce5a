/*
 * Tests the picker that groups school users by role. Before each test a student session is stored
 * both in standIn's state and in the app preferences, so the picker starts signed in. Each role
 * chip loads its own users, ticks made under different chips are kept together, and the done
 * result carries the picked users' ids and names. The second test starts offline, expects the
 * error view with no chips, then goes back online and retries.
 */
package com.dratelin.selection.userrole

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.CallerFragment
import com.dratelin.StandInTest
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import com.dratelin.rows
import com.dratelin.selection.R
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiUserRoleSelectionActivityTest : StandInTest() {

    @Before
    fun signInAsAStudent() {
        // The key "student-session" is the same value written as authenticationToken below, which
        // ties the app's saved sign-in to this sessions entry.
        standIn.state.add("sessions", JsonObject().apply { addProperty("student-session", "1") })
        RuntimeEnvironment.getApplication().prefs().apply {
            loggedIn = true
            userRole = UserRole.STUDENT
            authenticationToken = "student-session"
        }
    }

    /**
     * mapNotNull skips rows that have no title view.
     */
    private fun MultiUserRoleSelectionActivity.names() =
        findViewById<RecyclerView>(R.id.recycler_view_activity_multi_user_role_selection).rows()
            .mapNotNull { it.findViewById<TextView>(R.id.text_view_row_multi_selection_title)?.text?.toString() }

    /**
     * first throws if no row shows that name, so a missing user fails here.
     */
    private fun MultiUserRoleSelectionActivity.row(name: String): View =
        findViewById<RecyclerView>(R.id.recycler_view_activity_multi_user_role_selection).rows()
            .first { it.findViewById<TextView>(R.id.text_view_row_multi_selection_title)?.text?.toString() == name }

    /**
     * Each child of the QuickFilterView is cast to Chip, so any other kind of child would throw
     * ClassCastException.
     */
    private fun MultiUserRoleSelectionActivity.chips() =
        findViewById<QuickFilterView>(R.id.filter_view_activity_multi_user_role_selection).children.map { it as Chip }.toList()

    @Test
    fun usersPickedUnderTwoRolesComeBackToTheCaller() {
        val caller = CallerFragment.add()
        // "users/users_by_roles" is the path the picker loads its users from.
        MultiUserRoleSelectionActivity.start(caller, "users/users_by_roles")
        val picker = caller.opened(MultiUserRoleSelectionActivity::class.java)

        // One chip a role held by someone else in the school; the first role's users show first.
        waitUntil { picker.names() == listOf("Adam Admin") }
        assertEquals(listOf("Admins", "Guardians", "Teachers", "Students", "Teacher supervisors"), picker.chips().map { it.text.toString() })
        // Index 3 is "Students" in the chip order asserted above, and index 1 below is
        // "Guardians".
        picker.chips()[3].performClick()
        waitUntil { picker.names() == listOf("Sami Student") }
        picker.row("Sami Student").performClick()
        picker.chips()[1].performClick()
        waitUntil { picker.names() == listOf("Gina Guardian", "Leo Guardian") }
        // Sami's tick, made under Students, is expected to survive the switch to Guardians, since
        // both users come back.
        picker.row("Gina Guardian").performClick()
        shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
        caller.receiveResultOf(picker)

        assertTrue(MultiUserRoleSelectionActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
        // The result lists Gina before Sami, not in pick order. By position, Gina has id "3" and
        // Sami id "6".
        assertEquals(listOf("3", "6"), MultiUserRoleSelectionActivity.getSelectedUsers(caller.data)?.map { it.id })
        assertEquals(listOf("Gina Guardian", "Sami Student"), MultiUserRoleSelectionActivity.getSelectedUsers(caller.data)?.map { it.fullName })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheUsers() {
        standIn.offline = true
        val caller = CallerFragment.add()
        MultiUserRoleSelectionActivity.start(caller, "users/users_by_roles")
        val picker = caller.opened(MultiUserRoleSelectionActivity::class.java)

        val errorView = picker.findViewById<ErrorView>(R.id.error_view_activity_multi_user_role_selection)
        waitUntil { errorView.visibility == View.VISIBLE }
        // With the load failed, no role chips are built.
        assertTrue(picker.chips().isEmpty())

        // Going back online first lets the retry's request succeed; the retry button's id comes
        // from the core module's R.
        standIn.offline = false
        errorView.findViewById<View>(com.dratelin.core.R.id.button_error_retry).performClick()
        waitUntil { picker.names() == listOf("Adam Admin") }
        assertEquals(View.GONE, errorView.visibility)
    }
}
