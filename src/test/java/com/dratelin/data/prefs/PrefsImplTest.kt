/*
 * Writes session values through one prefs() object and reads them through others. This shows that
 * the values live in shared preferences rather than in the object. It also shows that
 * deletePrefsData returns them to their defaults: loggedIn false and userRole null.
 */
package com.dratelin.data.prefs

import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.user.UserRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsImplTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesSurviveANewPrefsAndDeleteClearsThem() {
        context.prefs().apply {
            loggedIn = true
            userRole = UserRole.GUARDIAN
            childId = "child-1"
        }
        // Every call builds a new PrefsImpl over the same shared preferences.
        val again = context.prefs()
        assertTrue(again.loggedIn)
        assertEquals(UserRole.GUARDIAN, again.userRole)
        assertEquals("child-1", again.childId)

        // The delete made through one instance is seen by fresh instances, so each read after it
        // calls prefs() again.
        again.deletePrefsData()
        assertFalse(context.prefs().loggedIn)
        assertNull(context.prefs().userRole)
    }
}
