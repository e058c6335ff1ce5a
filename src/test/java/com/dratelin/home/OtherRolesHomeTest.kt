package com.dratelin.home

import androidx.recyclerview.widget.RecyclerView
import com.dratelin.home.other.OtherRolesHomeFragment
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

        val menu = main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_announcements))
        waitUntil { homeOf(main) is OtherRolesHomeFragment }

        // The manager has a new announcement, so that tile is wide.
        val shortcuts = homeOf(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 4)
        assertEquals("Announcements" to "2:1", tile(shortcuts, 0))
        assertEquals("Discussion rooms" to "1:1", tile(shortcuts, 1))
    }
}
