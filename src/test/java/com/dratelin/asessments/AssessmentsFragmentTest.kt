package com.dratelin.asessments

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
class AssessmentsFragmentTest : StandInTest() {

    @Test
    fun theStudentsAssessmentsShowNewestFirstAndTheSearchNarrowsThem() {
        val fragment = openFromDrawer<AssessmentsFragment>("student", R.id.item_menu_activity_main_navigation_view_assessments)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_assessments)
        // Each row lays out four texts (title, subject, date, grade), so 12 means three rows.
        waitUntil { texts(list.laidOut()).size == 12 }
        assertEquals(listOf("Reading check", "Water cycle test", "Fractions quiz"), texts(list).chunked(4).map { it[0] })
        assertFalse(texts(list).contains("Colour wheel project"))

        // The search icon of the toolbar opens the search field.
        var item: MenuItem? = null
        // The search item is looked up again on each try until the toolbar's menu holds it with
        // its SearchView.
        waitUntil {
            item = fragment.requireActivity().findViewById<Toolbar>(R.id.toolbar).menu
                .findItem(R.id.item_menu_fragment_assessments_search)
            item?.actionView is SearchView
        }
        item!!.expandActionView()
        (item!!.actionView as SearchView).setQuery("quiz", false)
        // Moves the clock two seconds so search work scheduled within that time gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { texts(list.laidOut()) == listOf("Fractions quiz", "Mathematics", "2026-11-02", "9 / 10") }
        // The last page-1 request must carry the typed text as its search parameter.
        assertEquals("quiz", standIn.received.last { it.path.endsWith("student_assessments") && it.param("p") == "1" }.param("search"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheErrorViewShows() {
        val view = openFromDrawer<AssessmentsFragment>("student", R.id.item_menu_activity_main_navigation_view_assessments) {
            // This is set inside the block passed to openFromDrawer, so the fragment's loading
            // meets an offline server.
            standIn.offline = true
        }.requireView()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_assessment)
        waitUntil { errorView.visibility == View.VISIBLE }
        // Only a non-empty message is checked, not its wording.
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }
}
