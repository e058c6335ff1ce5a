/*
 * Checks the guardian's way into the app. The child list screen opens with the guardian's sign-in
 * intent, and a child row is clicked. The intent that click starts is then replayed into
 * MainActivity. The test checks the guardian's drawer items, and checks that the bottom graph
 * shows GuardianHomeFragment with eight shortcut tiles whose width ratios follow the chosen
 * child's items.
 */
package com.dratelin.home

import androidx.recyclerview.widget.RecyclerView
import com.dratelin.home.guardian.GuardianHomeFragment
import com.dratelin.main.MainActivity
import com.dratelin.main.parent.ParentChildActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuardianHomeTest : HomeTestSteps() {

    @Test
    fun aGuardianSeesTheChosenChildsHome() {
        val children = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup().get()
        val list = children.findViewById<RecyclerView>(com.dratelin.main.R.id.recycler_view_fragment_parent_child_list)
        // Robolectric does not lay views out by itself, so each poll measures and lays the list
        // out before counting its rows; without this, childCount would stay zero.
        waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.childCount == 2
        }
        // Sami Student, who has a report card and an event but no homework.
        list.getChildAt(1).performClick()
        // nextStartedActivity takes the intent the row click started, so the chosen child reaches
        // MainActivity only through that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(children).nextStartedActivity).setup().get()

        val menu = main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_child_list))
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_report_cards))
        waitUntil { homeOf(main) is GuardianHomeFragment }
        val home = homeOf(main)!!.requireView()

        val shortcuts = home.findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 8)
        assertEquals("Homework" to "1:1", tile(shortcuts, 0))
        assertEquals("Report cards" to "2:1", tile(shortcuts, 5))
    }
}
