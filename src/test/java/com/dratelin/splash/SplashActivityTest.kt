/*
 * Checks where SplashActivity goes after its startup checks, run against standIn's app record and
 * the stored sign-in. A version and app check leads on to login, to main, or to the child picker
 * for a guardian with children. Otherwise it shows a forced or optional update dialog, or one of
 * three toasts for a refused app, a server failure or an unreachable server. Each test changes the
 * state first and then builds the activity, because the checks start as the activity is set up.
 */
package com.dratelin.splash

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dratelin.R
import com.dratelin.StandInTest
import com.dratelin.TestApp
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : StandInTest() {

    @Test
    fun startsInjectedAndShowsTheSplash() {
        // This confirms that Robolectric runs under TestApp, whose Dagger graph the next assertion
        // relies on.
        assertTrue(RuntimeEnvironment.getApplication() is TestApp)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The Dagger graph injected the activity's view model and preferences.
        assertTrue(activity.viewModel is SplashViewModel)
        assertFalse(activity.prefs.loggedIn)
        // Takes the first child of the content root and its first child, so the title must stay at
        // that position in the layout.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val title = root.getChildAt(0) as TextView
        assertTrue(title.isShown)
        assertEquals(activity.getString(R.string.app_name), title.text.toString())
    }

    @Test
    fun upToDateAppGoesOnToLogin() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Activities are compared by action string, which these intents set to the target class
        // name.
        assertEquals("com.dratelin.authentication.login.LoginActivity", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aSignedInUserGoesToMainWithTheNotificationExtras() {
        // Only the logged-in flag is set here, and that alone sends the user to main and not to
        // login.
        RuntimeEnvironment.getApplication().prefs().loggedIn = true
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("notificationDataEventExtra", "mail")
            .putExtra("notificationDataBodyExtra", "{}")
            .putExtra("notificationDataUUIDExtra", "n-1")
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.dratelin.main.MainActivity", next.action)
        // The notification extras are passed on unchanged to MainActivity's intent.
        assertEquals("mail", next.getStringExtra("notificationDataEventExtra"))
        assertEquals("n-1", next.getStringExtra("notificationDataUUIDExtra"))
    }

    @Test
    fun aSignedInGuardianWithChildrenIsAskedToChooseOne() {
        // Unlike the flag-only case, a session is stored for the guardian, so the splash can load
        // the guardian's data and go to the child picker.
        standIn.state.add("sessions", JsonObject().apply { addProperty("guardian-session", "3") })
        RuntimeEnvironment.getApplication().prefs().apply {
            loggedIn = true
            userRole = UserRole.GUARDIAN
            authenticationToken = "guardian-session"
        }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.dratelin.main.parent.ParentChildActivity", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun tooOldAppMustUpdateAndIsSignedOut() {
        // A minimum_version of "7.0" forces the update path. The test expects that the user is
        // signed out and that no activity starts.
        standIn.state.getAsJsonObject("app").addProperty("minimum_version", "7.0")
        RuntimeEnvironment.getApplication().prefs().loggedIn = true
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.prefs.loggedIn)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anOptionalUpdateCanBePutOffAndGoesOnToLogin() {
        // A latest_version of "6.7" offers an update that can be refused; the negative button goes
        // on to login.
        standIn.state.getAsJsonObject("app").addProperty("latest_version", "6.7")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.dratelin.authentication.login.LoginActivity", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun serverRefusalShowsTheErrorAndStays() {
        // A mismatched app_id makes the server refuse the app, and the splash shows the general
        // error.
        standIn.state.getAsJsonObject("app").addProperty("app_id", "another.app")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aServerFailureShowsTheServerError() {
        // Without its app record the version check fails inside the server: an HTTP 500.
        standIn.state.remove("app")
        // Removing the app record makes the server fail, and the splash shows error_server, not
        // the general error.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.error_server), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun unreachableApiShowsTheErrorAndStays() {
        standIn.offline = true
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Being offline leaves the splash open with a connection toast rather than finishing it.
        assertFalse(activity.isFinishing)
    }
}
