/*
 * Tests the student's digital library: the list's contents and order, the Video quick filter,
 * likes, ratings and the offline error view. Each test opens the screen from the drawer and waits
 * for the rows. It then acts on one row or on the filter. Finally it checks both the shown text
 * and what standIn received or stored.
 */
package com.dratelin.digitallibrary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DigitalLibraryTest : StandInTest() {

    /**
     * Splits the laid-out texts into groups of seven, one per row, which relies on every row
     * showing exactly seven texts in the same order: index 0 is the title, 1 the course, 3 the
     * like count and 4 the rating.
     */
    private fun rows(list: RecyclerView) = texts(list.laidOut()).chunked(7)

    @Test
    fun theLibraryListsTheCoursesAttachmentsAndTheVideoFilterNarrowsIt() {
        val view = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_digital_library)
        // All seven rows must be laid out before any position is read.
        waitUntil { list.adapter != null && rows(list).size == 7 }
        assertEquals(
            listOf("Geometry handbook", "Long division explained", "How plants grow", "Fractions worksheet"),
            rows(list).take(4).map { it[0] }
        )
        assertEquals("Mathematics", rows(list)[0][1])

        view.findViewById<QuickFilterView>(R.id.filter_view_fragment_digital_library).setSelectedFilter("Video")
        waitUntil { rows(list).map { it[0] } == listOf("Long division explained", "How plants grow") }
        // The filtered list must come from a page-1 request that carries type Video.
        assertEquals("Video", standIn.received.last { it.path.endsWith("get_digital_library") && it.param("p") == "1" }.param("type"))
    }

    @Test
    fun aLikeIsCountedOnTheRow() {
        val view = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_digital_library)
        waitUntil { list.adapter != null && rows(list).size == 7 }
        assertEquals("0 likes", rows(list)[0][3])
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linear_layout_row_digital_library_like).performClick()
        // The like count goes from 0 likes to 1 likes, and standIn keeps exactly one entry in the
        // like list for lib-att-1.
        waitUntil { rows(list)[0][3] == "1 likes" }
        assertEquals(1, standIn.state.getAsJsonObject("attachment_likes").getAsJsonArray("lib-att-1").size())
    }

    @Test
    fun whenTheServerCannotBeReachedTheErrorViewShows() {
        // offline is set in the block handed to openFromDrawer, so the library's load cannot
        // succeed and the error view must show some message.
        val view = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library) {
            standIn.offline = true
        }.requireView()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_digital_library)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }

    @Test
    fun aRatingIsSentAndShownOnTheRow() {
        val fragment = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_digital_library)
        waitUntil { list.adapter != null && rows(list).size == 7 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.linear_layout_row_digital_library_rate).performClick()
        var sheet: View? = null
        // The rating sheet is a child fragment of the library screen, polled until its view
        // exists.
        waitUntil {
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<com.dratelin.attachment.rating.RatingBottomSheet>().firstOrNull()?.view
            sheet != null
        }
        sheet!!.findViewById<android.widget.RatingBar>(R.id.rating_bar_bottom_sheet_rating).rating = 4f
        sheet!!.findViewById<View>(R.id.button_bottom_sheet_rating_submit).performClick()
        waitUntil { rows(list)[1][4] == "Rating 4" }
        // Rating the second row with 4 shows as Rating 4 and is stored under lib-att-2 for the key
        // 1.
        assertEquals(4, standIn.state.getAsJsonObject("attachment_ratings").getAsJsonObject("lib-att-2")["1"].asInt)
    }
}
