/*
 * Starts MainActivity with the student's sign-in intent and checks the drawer: its mailbox and
 * logout items, the navigation controller's current destination, and the header name. The name
 * appears only after the user info has loaded, which is why it is waited for.
 */
package com.dratelin.main

import android.widget.TextView
import androidx.navigation.findNavController
import com.dratelin.StandInTest
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTest() {

    @Test
    fun aStudentLandsOnTheMainScreenWithTheStudentDrawer() {

        // signIn gives the intent the activity is built with; setup takes it through create, start
        // and resume before any checks run.
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn("student")).setup().get()

        val menu = main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_mailbox))
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_logout))
        // The landing destination must be the one whose id matches the drawer's main item.
        assertEquals(
            R.id.item_menu_activity_main_navigation_view_main,
            main.findNavController(R.id.fragment_activity_main_navigation).currentDestination?.id
        )
        // The drawer's header shows the signed-in user from users/get_user_info.
        val name = main.findViewById<NavigationView>(R.id.navigation_view_activity_main).getHeaderView(0)
            .findViewById<TextView>(R.id.text_view_header_activity_main_navigation_view_name)
        waitUntil { name.text.toString() == "Sara Student" }
    }
}
