/*
 * Exercises FilterActivity only through its static helpers, with a CallerFragment as the caller. A
 * test starts it with two roles and an optional current filter, taps rows, and leaves with Done or
 * back. It then feeds the result back to the caller and queries isDone, isAll and
 * getSelectedFilter on the caller's stored request code, result code and data. As the assertions
 * show, row 0 is "All", followed by the roles in the order given.
 */
package com.dratelin.filter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.CallerFragment
import com.dratelin.R
import com.dratelin.data.models.chat.Role
import com.dratelin.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {

    /**
     * The distinct ids "3" and "6" let the tests tell which role came back.
     */
    private val roles = arrayOf(Role("3", "Guardians"), Role("6", "Students"))

    @Test
    fun theChosenFilterComesBackToTheCaller() {
        val caller = CallerFragment.add()
        // With no current filter, "All" starts checked, as the assertion below confirms.
        FilterActivity.start(caller, roles, null)
        val filter = caller.opened(FilterActivity::class.java)

        val rows = filter.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()
        assertEquals(listOf("All", "Guardians", "Students"), rows.map { (it as CheckedTextView).text.toString() })
        assertTrue((rows[0] as CheckedTextView).isChecked)
        rows[2].performClick()
        shadowOf(filter).clickMenuItem(R.id.item_menu_activity_filter_done)
        // Copies the finished filter's result into the caller's requestCode, resultCode and data.
        caller.receiveResultOf(filter)

        // Done on a role row answers isDone and not isAll. getSelectedFilter returns that role, id
        // "6" and title "Students".
        assertTrue(FilterActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
        assertFalse(FilterActivity.isAll(caller.requestCode, caller.resultCode, caller.data))
        assertEquals("6", FilterActivity.getSelectedFilter(caller.data)?.filterId)
        assertEquals("Students", FilterActivity.getSelectedFilter(caller.data)?.title)
    }

    @Test
    fun choosingAllInPlaceOfTheCurrentFilterAnswersAll() {
        val caller = CallerFragment.add()
        // Passing Students as the current filter marks row 2 when the screen opens.
        FilterActivity.start(caller, roles, Role("6", "Students"))
        val filter = caller.opened(FilterActivity::class.java)

        // The filter in use is the one marked when the screen opens.
        val rows = filter.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()
        assertEquals(listOf(false, false, true), rows.map { (it as CheckedTextView).isChecked })
        // Choosing "All" in place of an active filter answers isAll and not isDone, so the two
        // answers are exclusive here.
        rows[0].performClick()
        shadowOf(filter).clickMenuItem(R.id.item_menu_activity_filter_done)
        caller.receiveResultOf(filter)

        assertTrue(FilterActivity.isAll(caller.requestCode, caller.resultCode, caller.data))
        assertFalse(FilterActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
    }

    @Test
    fun leavingWithoutDoneAnswersNeitherAFilterNorAll() {
        val caller = CallerFragment.add()
        FilterActivity.start(caller, roles, null)
        val filter = caller.opened(FilterActivity::class.java)

        filter.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()[1].performClick()
        // Back finishes without Done. The row tapped before it yields neither a filter nor All.
        filter.onBackPressed()
        caller.receiveResultOf(filter)

        assertFalse(FilterActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
        assertFalse(FilterActivity.isAll(caller.requestCode, caller.resultCode, caller.data))
    }
}
