/*
 * Checks small string helpers. getStringOrElse prefers a string resource and falls back to the
 * given text when the id is null or 0. removeNull drops map entries whose value is null.
 * isContainsArabic finds Arabic letters inside mixed text.
 */
package com.dratelin.core.utils.android

import com.dratelin.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun getStringOrElseTakesTheResourceWhenThereIsOne() {
        assertEquals("Retry", context.getStringOrElse(R.string.retry, "from server"))
        assertEquals("from server", context.getStringOrElse(null, "from server"))
        // 0 is never a valid Android resource id, so the top-level form falls back as well.
        assertEquals("from server", getStringOrElse(context, 0, "from server"))
    }

    @Test
    fun removeNullDropsUnsetFiltersAndArabicTextIsDetected() {
        assertEquals(mapOf("page" to 1), mapOf("page" to 1, "course" to null).removeNull())
        assertTrue(isContainsArabic("Hello \u0645\u0631\u062d\u0628\u0627"))
        assertFalse(isContainsArabic("Hello"))
    }
}
