/*
 * Checks the teacher's drawer, which has discussion rooms but no report cards. It also checks the
 * teacher's home: five shortcut tiles, two of them wide, and the two sessions that have not ended,
 * read from the upcoming sessions list.
 */
package com.dratelin.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.home.teacher.TeacherHomeFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeacherHomeTest : HomeTestSteps() {

    @Test
    fun aTeacherSeesTheTeachersDrawerAndHome() {
        val main = logIn("teacher")

        val menu = main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_discussion_rooms))
        // findItem also finds hidden items, so null here means the report cards item is not in the
        // teacher's menu at all.
        assertNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_report_cards))
        waitUntil { homeOf(main) is TeacherHomeFragment }
        val home = homeOf(main)!!.requireView()

        // Five shortcuts: homework to grade and sessions to give make those tiles wide.
        val shortcuts = home.findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 5)
        assertEquals("Homework" to "2:1", tile(shortcuts, 0))
        assertEquals("Exams" to "1:1", tile(shortcuts, 1))
        assertEquals("Virtual classrooms" to "2:1", tile(shortcuts, 3))

        // The teacher's two sessions that have not ended.
        val vcrs = home.findViewById<RecyclerView>(R.id.recycler_view_fragment_home_upcoming_vcr)
        // waitForRows only checks that holder 0 is bound, but its tall layout box leaves room for
        // both rows, so holder 1 can be read below.
        waitForRows(vcrs, 2)
        assertEquals(
            "Plant cells",
            vcrs.findViewHolderForAdapterPosition(1)!!.itemView
                .findViewById<TextView>(R.id.text_view_row_daily_upcoming_vcr_title).text.toString()
        )
    }
}
