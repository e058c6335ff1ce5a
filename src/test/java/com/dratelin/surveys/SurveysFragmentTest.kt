/*
 * Tests for the surveys list, opened from the drawer as the student. One test checks that pages
 * load in turn and that typing a search sends page 1 again with the search text. The other checks
 * that the error view shows when standIn is offline.
 */
package com.dratelin.surveys

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveysFragmentTest : StandInTest() {

    /**
     * Each row is taken to give three texts, title first: nine texts give three titles.
     */
    private fun titles(list: RecyclerView) = texts(list.laidOut()).chunked(3).map { it[0] }

    @Test
    fun theSurveysLoadPageByPageAndTheSearchNarrowsThem() {
        val view = openFromDrawer<SurveysFragment>("student", R.id.item_menu_activity_main_navigation_view_surveys).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_surveys)
        // Ten on the first page; the list, laid out to its end, asks for the next one.
        waitUntil { titles(list).size == 11 }
        assertEquals("School lunch survey", titles(list).first())
        assertEquals("Playground equipment", titles(list).last())
        // That survey is further on than the eleven loaded, so it is not yet in the list.
        assertFalse(titles(list).contains("Staff training needs"))
        // The first two list_surveys requests ask for pages 1 and 2, in that order.
        assertEquals(listOf("1", "2"), standIn.received.filter { it.path.endsWith("list_surveys") }.map { it.param("p") }.take(2))

        view.findViewById<EditText>(R.id.edit_text_fragment_surveys_search).setText("lunch")
        // Advancing the main looper by two seconds runs any task due in that time, letting a
        // delayed search go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { titles(list) == listOf("School lunch survey") }
        // A search starts again from page 1, carrying the text in search.
        assertEquals("lunch", standIn.received.last { it.path.endsWith("list_surveys") && it.param("p") == "1" }.param("search"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheErrorViewShows() {
        val view = openFromDrawer<SurveysFragment>("student", R.id.item_menu_activity_main_navigation_view_surveys) {
            // standIn.offline is set in the block passed to openFromDrawer.
            standIn.offline = true
        }.requireView()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_surveys)
        waitUntil { errorView.visibility == View.VISIBLE }
        // The error view's message must not be empty.
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }
}
