/*
 * Opens settings from the drawer of a signed-in student's MainActivity and works two preferences.
 * Turning the notification switch off must reach the student's server record. Choosing Arabic must
 * save the language, update the record and restart the app at the splash. settingsOfAStudent finds
 * the settings screen as the current destination of the main navigation host.
 */
package com.dratelin.settings

import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import com.dratelin.StandInTest
import com.dratelin.core.utils.android.prefs
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.splash.SplashActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : StandInTest() {

    private fun settingsOfAStudent(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn("student")).setup().get()
        // performIdentifierAction runs the drawer item's action as a tap would, without opening
        // the drawer.
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_settings, 0)
        var settings: SettingsFragment? = null
        waitUntil {
            // The settings screen is the primary navigation fragment of the host's child manager,
            // so the cast gives null while another destination is current.
            settings = main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)
                ?.childFragmentManager?.primaryNavigationFragment as? SettingsFragment
            settings != null
        }
        return main to settings!!
    }

    @Test
    fun theDrawerOpensSettingsWhereTheUserTurnsNotificationsOffAndChangesLanguage() {
        val (main, settings) = settingsOfAStudent()
        val language = settings.findPreference<ListPreference>("key_fragment_settings_language")!!
        val notifications = settings.findPreference<SwitchPreference>("key_fragment_settings_notification")!!
        // The language entries are awaited because they may be filled after the screen is created.
        waitUntil { language.entries?.toList() == listOf("English", "Arabic", "French") }
        assertEquals(listOf("en", "ar", "fr"), language.entryValues.toList())
        waitUntil { notifications.isChecked }

        notifications.performClick()
        // This user object is read once and then polled, so the wait relies on the server changing
        // this same object in place.
        val student = standIn.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["username"].asString == "student" }
        waitUntil { student.has("notifications") }
        assertFalse(student["notifications"].asBoolean)
        assertFalse(notifications.isChecked)

        // Preference.callChangeListener only invokes the change listener and does not store the
        // value. The saved "ar" and the restart therefore come from the app's listener.
        language.callChangeListener("ar")
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.action)
        assertEquals("ar", main.prefs().language)
        // The record stores "ara" when the app picks "ar".
        assertEquals("ara", student["lang"].asString)
    }
}
