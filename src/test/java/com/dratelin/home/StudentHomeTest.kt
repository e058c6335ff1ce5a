/*
 * Covers the student's home in four tests. The first checks the dashboard's tiles, the upcoming
 * sessions and the notification badge. The second checks that a pull-to-refresh reloads the home,
 * and the third that a second student's tiles follow that student's own items. The fourth checks
 * that a tile click navigates the main graph. Each test waits until homeOf returns
 * StudentHomeFragment before reading its view, because the fragment is not shown at once after
 * logIn.
 */
package com.dratelin.home

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.home.student.StudentHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudentHomeTest : HomeTestSteps() {

    @Test
    fun aStudentSeesTheHomeDashboardTheStandInComputed() {
        val main = logIn("student")

        val menu = main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_assignments))
        waitUntil { homeOf(main) is StudentHomeFragment }
        val home = homeOf(main)!!.requireView()

        // Eight shortcuts; the student has new homework, so that tile is two cells wide.
        val shortcuts = home.findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 8)
        assertEquals("Homework" to "2:1", tile(shortcuts, 0))
        assertEquals("Discussion rooms" to "1:1", tile(shortcuts, 2))

        // The sessions that have not ended, the live one first.
        val vcrs = home.findViewById<RecyclerView>(R.id.recycler_view_fragment_home_upcoming_vcr)
        waitForRows(vcrs, 2)
        val first = vcrs.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fractions live lesson", first.findViewById<TextView>(R.id.text_view_row_daily_upcoming_vcr_title).text.toString())
        assertEquals("Live", first.findViewById<TextView>(R.id.text_view_row_daily_upcoming_vcr_status).text.toString())

        // Two of the student's notifications are unseen.
        val bottom = main.findViewById<BottomNavigationView>(com.dratelin.main.R.id.bottom_navigation_view_fragment_main)
        // getBadge returns null until the badge is created, so the safe call keeps the poll going
        // instead of throwing.
        waitUntil { bottom.getBadge(R.id.item_menu_fragment_main_navigation_notification_list)?.number == 2 }
    }

    @Test
    fun aPullReloadsTheStudentsHome() {
        val main = logIn("student")
        waitUntil { homeOf(main) is StudentHomeFragment }
        val home = homeOf(main)!!.requireView()
        waitForRows(home.findViewById(R.id.recycler_view_fragment_home_shortcuts), 8)
        // Counts the home loads so far, taken after the first load, so that the wait below can
        // require exactly one more.
        val loads = standIn.received.count { it.path.endsWith("home/student_home") }
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_fragment_dashboard)
        // Setting isRefreshing first mirrors a real pull, which shows the spinner before the
        // listener runs; the wait below then needs the fragment to clear it.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions are needed, because the reload request alone does not show that the
        // spinner was stopped.
        waitUntil { standIn.received.count { it.path.endsWith("home/student_home") } == loads + 1 && !swipe.isRefreshing }
    }

    @Test
    fun anotherStudentsTilesFollowTheirOwnItems() {
        // student2's items make the report cards tile wide and leave the homework tile square, the
        // opposite of the first student's homework tile.
        val main = logIn("student2")
        waitUntil { homeOf(main) is StudentHomeFragment }
        val shortcuts = homeOf(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 8)
        assertEquals("Homework" to "1:1", tile(shortcuts, 0))
        assertEquals("Report cards" to "2:1", tile(shortcuts, 5))
    }

    @Test
    fun aShortcutOpensItsScreen() {
        val main = logIn("student")
        waitUntil { homeOf(main) is StudentHomeFragment }
        val shortcuts = homeOf(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 8)

        // Position 1 is the shortcut expected to open the exams destination.
        shortcuts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val navController = main.findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation)
        // The main graph navigates here, not the bottom graph, and its destination id is the
        // drawer's exams menu item id, so the tile and the drawer reach the same destination.
        waitUntil { navController.currentDestination?.id == R.id.item_menu_activity_main_navigation_view_exams }
        // The tile passes its filter as the selectedFilter argument of the new back stack entry.
        assertEquals("Exam", navController.currentBackStackEntry?.arguments?.getString("selectedFilter"))
    }
}
