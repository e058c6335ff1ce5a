package com.dratelin.main

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.dratelin.StandInTest
import com.dratelin.authentication.login.LoginActivity
import com.dratelin.splash.SplashActivity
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
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        login.findViewById<EditText>(com.dratelin.authentication.R.id.edit_text_activity_login_username).setText("student")
        login.findViewById<EditText>(com.dratelin.authentication.R.id.edit_text_activity_login_password).setText("student-pass")
        login.findViewById<Button>(com.dratelin.authentication.R.id.button_activity_login_login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        val menu = main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_mailbox))
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_logout))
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
