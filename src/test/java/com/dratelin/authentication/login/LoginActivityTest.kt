/*
 * Exercises sign-in from the program's start. Each test runs the splash screen, follows it into
 * login, fills the form or taps Google, and then reads which screen comes next and what the prefs
 * hold. startLogin, logIn and nextActivity form the chain, with nextActivity waiting for the
 * started intent and taking it off the queue. Sessions, roles, the guardian's child and the push
 * registration are checked through prefs and the requests in standIn.received.
 * SocialSignIn.googleAccount is shared static state, so it is reset after each test.
 */
package com.dratelin.authentication.login

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.dratelin.StandInTest
import com.dratelin.authentication.R
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import com.dratelin.signin.SocialSignIn
import com.dratelin.splash.SplashActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : StandInTest() {

    /**
     * Runs after every test so that a Google account set by one test cannot sign in a later one.
     */
    @After
    fun signOutOfTheSignInServices() {
        SocialSignIn.googleAccount = null
    }

    /**
     * The program's start: the splash screen (which gives the device its id) hands on to login.
     */
    private fun startLogin(): LoginActivity {
        // setup takes the splash through its lifecycle. Login is then built from the intent the
        // splash started, so it receives whatever the splash put in that intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun logIn(username: String, password: String): LoginActivity {
        val activity = startLogin()
        activity.findViewById<EditText>(R.id.edit_text_activity_login_username).setText(username)
        activity.findViewById<EditText>(R.id.edit_text_activity_login_password).setText(password)
        activity.findViewById<Button>(R.id.button_activity_login_login).performClick()
        return activity
    }

    /**
     * Peeks first so the wait does not use up the intent, then takes it. The returned action is
     * compared with full activity class names in the tests.
     */
    private fun nextActivity(activity: LoginActivity): String? {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.action
    }

    @Test
    fun aStudentReachesTheMainScreenWithASession() {
        val activity = logIn("student", "student-pass")
        assertEquals("com.dratelin.main.MainActivity", nextActivity(activity))
        assertTrue(activity.prefs.loggedIn)
        assertEquals(UserRole.STUDENT, activity.prefs.userRole)
        assertEquals("1", activity.prefs.userId)
        // The device was registered for pushes under the new session.
        val registration = standIn.received.single { it.path.endsWith("Notifications/user_device_data") }
        // The push registration must carry the bearer token of the session just saved, which shows
        // it was sent after the login stored that token.
        assertEquals("Bearer ${activity.prefs.authenticationToken}", registration.headers["Authorization"])
    }

    @Test
    fun theSavedLanguageStaysPickedWhenTheLoginScreenShows() {
        // The language is saved before the login screen exists, so the spinner has to restore it
        // instead of starting from a default.
        RuntimeEnvironment.getApplication().prefs().language = "fr"
        val activity = startLogin()
        val languages = activity.findViewById<Spinner>(R.id.spinner_activity_login_languages)
        waitUntil { languages.adapter?.count == 3 }
        // The spinner is measured and laid out and the main looper is drained, so its selection
        // has settled before it is read. The saved language must also survive this.
        languages.measure(0, 0)
        languages.layout(0, 0, 1080, 200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("French", languages.selectedItem)
        assertEquals("fr", activity.prefs.language)
    }

    @Test
    fun aGuardianWithChildrenGoesToTheChildList() {
        assertEquals("com.dratelin.main.parent.ParentChildActivity", nextActivity(logIn("guardian", "guardian-pass")))
    }

    @Test
    fun aGuardianWithoutChildrenGoesOnToMainWithNoChildKept() {
        // A child left over from an earlier session is planted, so the test shows that a guardian
        // with no children clears it.
        RuntimeEnvironment.getApplication().prefs().childId = "old-child"
        val loggedIn = logIn("lonelyguardian", "lonelyguardian-pass")
        assertEquals("com.dratelin.main.MainActivity", nextActivity(loggedIn))
        assertNull(loggedIn.prefs.childId)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val activity = logIn("student", "wrong")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null when nothing was started, meaning the screen stayed on
        // login.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.prefs.loggedIn)
    }

    @Test
    fun emptyFieldsAreMarkedAndNothingIsSent() {
        val activity = logIn("", "")
        assertEquals(activity.getString(R.string.error_username_required),
            activity.findViewById<EditText>(R.id.edit_text_activity_login_username).error)
        assertEquals(activity.getString(R.string.error_password_required),
            activity.findViewById<EditText>(R.id.edit_text_activity_login_password).error)
        // Both field errors are set, and no login request is recorded.
        assertTrue(standIn.received.none { it.path.endsWith("users/users_login") })
    }

    @Test
    fun aGoogleAccountLinkedToATeacherSignsIn() {
        // The account is set before login starts, and the @After method clears it again.
        SocialSignIn.googleAccount = "teacher@school.example"
        val activity = startLogin()
        activity.findViewById<Button>(R.id.button_activity_login_google).performClick()
        assertEquals("com.dratelin.main.MainActivity", nextActivity(activity))
        assertEquals(UserRole.TEACHER, activity.prefs.userRole)
    }
}
