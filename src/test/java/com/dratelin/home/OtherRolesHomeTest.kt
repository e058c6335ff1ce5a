/*
 * Checks the manager's and the driver's homes. A manager gets OtherRolesHomeFragment and a driver
 * gets DriverRolesHomeFragment, each with its own drawer item and its own shortcut count. Each
 * test waits for the home's type before reading tiles, because shortcutsOf dereferences homeOf
 * with !!.
 */
package com.dratelin.home

import androidx.recyclerview.widget.RecyclerView
import com.dratelin.home.driver.DriverRolesHomeFragment
import com.dratelin.home.other.OtherRolesHomeFragment
import com.dratelin.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherRolesHomeTest : HomeTestSteps() {

    @Test
    fun aManagerSeesTheOtherRolesHome() {
        val main = logIn("manager")
        assertNotNull(drawerItem(main, R.id.item_menu_activity_main_navigation_view_announcements))
        waitUntil { homeOf(main) is OtherRolesHomeFragment }

        // The manager has a new announcement, so that tile is wide.
        val shortcuts = shortcutsOf(main, 4)
        assertEquals("Announcements" to "2:1", tile(shortcuts, 0))
        assertEquals("Discussion rooms" to "1:1", tile(shortcuts, 1))
    }

    @Test
    fun aDriverSeesTheDriversHome() {
        val main = logIn("driver")
        assertNotNull(drawerItem(main, R.id.item_menu_activity_main_navigation_view_courses_driver_call_student))
        waitUntil { homeOf(main) is DriverRolesHomeFragment }

        // Two children wait to be picked up, so the call tile is wide.
        val shortcuts = shortcutsOf(main, 2)
        assertEquals("Call a student" to "2:1", tile(shortcuts, 0))
        assertEquals("Announcements" to "1:1", tile(shortcuts, 1))
    }

    /**
     * Returns null when the menu has no item with this id, which the assertNotNull calls rely on.
     */
    private fun drawerItem(main: MainActivity, id: Int) =
        main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu.findItem(id)

    /**
     * Call this only after homeOf has a fragment, because the !! throws while it is null; the also
     * block waits for count rows before the list is returned.
     */
    private fun shortcutsOf(main: MainActivity, count: Int): RecyclerView =
        homeOf(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
            .also { waitForRows(it, count) }
}
