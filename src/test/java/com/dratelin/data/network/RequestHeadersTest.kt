/*
 * Starts SplashActivity so that the app's own client sends its first request to the standIn
 * server, then reads that request's headers. The first test stores every session value beforehand
 * and expects each in its header. The second stores none and expects the token headers to be
 * absent rather than empty.
 */
package com.dratelin.data.network

import com.dratelin.StandInTest
import com.dratelin.core.utils.android.prefs
import com.dratelin.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the interceptors of the app's main client add to a request, seen by the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RequestHeadersTest : StandInTest() {

    @Test
    fun storedSessionValuesTravelWithTheRequest() {
        // The values are written before the activity is built, because its first request is the
        // one inspected.
        RuntimeEnvironment.getApplication().prefs().apply {
            authenticationToken = "user-token"
            semesterToken = "semester-token"
            schoolToken = "school-token"
            language = "ar"
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { standIn.received.isNotEmpty() }
        val headers = standIn.received.first().headers
        assertEquals("Bearer user-token", headers["Authorization"])
        assertEquals("semester-token", headers["Semester-token"])
        assertEquals("school-token", headers["School-token"])
        assertEquals("ar", headers["Accept-language"])
        // Accept is application/json even though nothing in the test sets it.
        assertEquals("application/json", headers["Accept"])
    }

    @Test
    fun nothingIsSentForValuesNotStored() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { standIn.received.isNotEmpty() }
        val headers = standIn.received.first().headers
        assertFalse(headers.containsKey("Authorization"))
        assertFalse(headers.containsKey("School-token"))
    }
}
