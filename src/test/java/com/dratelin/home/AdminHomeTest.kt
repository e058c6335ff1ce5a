/*
 * Signs in as the admin and reads the home screen's statistics once they load. The lists checked
 * are content counts, ambassadors, active sections, active users per role for this school and for
 * all schools, plus the SMS chart. Each list is read by waiting for a row count with waitForRows
 * and then taking view holders by position, so the expected order is part of what is checked. The
 * quick filters are switched by the position of their child views.
 */
package com.dratelin.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.home.admin.AdminHomeFragment
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminHomeTest : HomeTestSteps() {

    @Test
    fun anAdminSeesTheSchoolsContentStatistics() {
        // logIn returns the main activity for the admin.
        val main = logIn("admin")

        val menu = main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
        // The admin's drawer includes the announcements item.
        assertNotNull(menu.findItem(R.id.item_menu_activity_main_navigation_view_announcements))
        waitUntil { homeOf(main) is AdminHomeFragment }
        val home = homeOf(main)!!.requireView()
        // The header is bound to the signed-in admin: the school is not a global one.
        waitUntil { home.findViewById<TextView>(R.id.text_view_fragment_admin_home_global_school).visibility == View.GONE }

        // The statistics screen nested in the home counts the school's content in the stand-in.
        val statistics = home.findViewById<RecyclerView>(R.id.recycler_view_admin_home_content_statistics)
        // Waiting for four rows ensures view holders exist at positions 0 to 3.
        waitForRows(statistics, 4)
        // Reads title-to-count pairs into a map, so the assertion ignores row order.
        val rows = (0 until 4).associate { position ->
            val row = statistics.findViewHolderForAdapterPosition(position)!!.itemView
            row.findViewById<TextView>(R.id.text_view_row_content_statistic_title).text.toString() to
                row.findViewById<TextView>(R.id.text_view_row_content_statistic_count).text.toString()
        }
        assertEquals(mapOf("Homework" to "3", "Exams" to "1", "Virtual classrooms" to "3", "Events" to "2"), rows)

        // The ambassadors are the school's most active users.
        val ambassadors = home.findViewById<RecyclerView>(R.id.recycler_view_admin_home_school_ambassador)
        waitForRows(ambassadors, 3)
        // Kept as an ordered list, so the ranking is checked too. "Dana Driver" comes before "Sami
        // Student" although both count 2.
        val names = (0 until 3).map { position ->
            val row = ambassadors.findViewHolderForAdapterPosition(position)!!.itemView
            row.findViewById<TextView>(R.id.text_view_row_school_ambassador_name).text.toString() to
                row.findViewById<TextView>(R.id.text_view_row_school_ambassador_activity).text.toString()
        }
        assertEquals(listOf("Sara Student" to "4", "Dana Driver" to "2", "Sami Student" to "2"), names)
    }

    @Test
    fun anAdminSeesTheActiveSectionsAndTheActiveUsersOfARole() {
        val main = logIn("admin")
        waitUntil { homeOf(main) is AdminHomeFragment }
        val home = homeOf(main)!!.requireView()

        // The local helper waits for count rows and pairs each row's name text with its value
        // text, in list order.
        fun rows(list: RecyclerView, count: Int, name: Int, value: Int): List<Pair<String, String>> {
            waitForRows(list, count)
            return (0 until count).map { position ->
                val row = list.findViewHolderForAdapterPosition(position)!!.itemView
                row.findViewById<TextView>(name).text.toString() to row.findViewById<TextView>(value).text.toString()
            }
        }

        // The sections count their students who have items in the stand-in.
        val sections = home.findViewById<RecyclerView>(R.id.recycler_view_admin_home_school_active_section)
        assertEquals(listOf("Grade 7 A" to "1", "Grade 7 B" to "1"),
            rows(sections, 2, R.id.text_view_row_school_active_section_name, R.id.text_view_row_school_active_section_count))

        // Picking the students in the school's filter lists its active students, the most active first.
        val schoolFilter = home.findViewById<QuickFilterView>(R.id.filter_view_admin_home_school_active_users)
        // check takes a child's view id, so the second child is chosen by its position.
        schoolFilter.check(schoolFilter.getChildAt(1).id)
        val users = home.findViewById<RecyclerView>(R.id.recycler_view_admin_home_school_active_users)
        assertEquals(listOf("Sara Student" to "4", "Sami Student" to "2"),
            rows(users, 2, R.id.text_view_row_school_active_user_name, R.id.text_view_row_school_active_user_activity))

        // Picking the teachers for all schools counts the teacher who works in both.
        val allFilter = home.findViewById<QuickFilterView>(R.id.filter_view_admin_home_all_school_active_users)
        // The third child of the all-schools filter is chosen the same way.
        allFilter.check(allFilter.getChildAt(2).id)
        val schools = home.findViewById<RecyclerView>(R.id.recycler_view_admin_home_all_school_active_users)
        // The one teacher counts once in each school, giving 1 and 1.
        assertEquals(listOf("Example School" to "1", "Second School" to "1"),
            rows(schools, 2, R.id.text_view_row_all_school_active_user_name, R.id.text_view_row_all_school_active_user_count))
    }

    @Test
    fun anAdminSeesTheSchoolsSmsUsage() {
        val main = logIn("admin")
        waitUntil { homeOf(main) is AdminHomeFragment }
        val home = homeOf(main)!!.requireView()

        // The chart's slices: the school's quota less the messages sent from it, and those sent.
        val chart = home.findViewById<PieChart>(R.id.bar_chart_admin_home_school_sms_usage)
        // The chart's data is set asynchronously, so it stays null until loaded.
        waitUntil { chart.data != null }
        // The two slices add up to the quota: 15 remaining plus 5 consumed makes 20.
        assertEquals(listOf("Remaining" to 15f, "Consumed" to 5f), chart.data.dataSet.entries.map { it.label to it.value })
    }
}
