/*
 * Checks how an expired school token is renewed. A guardian is seeded as signed in, with a school
 * token that is not among the standIn's sessions; then the splash starts and the test waits for
 * the app to start the splash again. It then checks three things: the restart clears the task, the
 * new token the app stored is registered to the same school, and the change_school endpoint was
 * called.
 */
package com.dratelin

import android.content.Intent
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import com.dratelin.splash.SplashActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchoolTokenRefreshTest : StandInTest() {

    @Test
    fun anExpiredSchoolTokenIsRenewedAndTheAppStartsAgain() {
        // Registers the guardian's authentication token with the standIn, so only the school token
        // fails.
        standIn.state.add("sessions", JsonObject().apply { addProperty("guardian-session", "3") })
        val app = RuntimeEnvironment.getApplication()
        app.prefs().apply {
            loggedIn = true
            userRole = UserRole.GUARDIAN
            authenticationToken = "guardian-session"
            schoolId = "school-1"
            schoolToken = "expired"
        }
        // The splash asks for the guardian's children with the expired school token: the answer's
        // code makes the app renew the token for the same school and start again from the splash.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == "com.dratelin.splash.SplashActivity" }

        val restart = shadowOf(app).nextStartedActivity
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The standIn keys school sessions as "school:<token>". The token read back from prefs
        // must map to school-1.
        assertEquals("school-1", standIn.state.getAsJsonObject("sessions")["school:${app.prefs().schoolToken}"].asString)
        assertTrue(standIn.received.any { it.path.endsWith("schools/change_school") })
    }
}
