/*
 * Signs in as the student, opens the notification list from the home's bottom bar, and checks the
 * rows' order, titles and unseen marks. It then taps the first row and follows it to the
 * assignments screen with the Homework filter. The second test sets standIn.offline before the
 * list opens, so the list's load fails and the error view shows.
 */
package com.dratelin.notification

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.home.HomeTestSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationListFragmentTest : HomeTestSteps() {

    /**
     * Both helpers read a bound row by adapter position; !! throws if that row has no view holder,
     * so the rows must be waited for first.
     */
    private fun title(list: RecyclerView, position: Int): String =
        list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.text_view_row_notification_list_title).text.toString()

    private fun unseenMark(list: RecyclerView, position: Int): Int =
        list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.view_row_notification_list_unseen).visibility

    @Test
    fun theStudentsNotificationsWithTheAdminsAnnouncementAndATapMarksOneReadAndOpensItsScreen() {
        val main = logIn("student")
        val list = openNotifications(main).findViewById<RecyclerView>(R.id.recycler_view_fragment_notification_list)

        // Newest first: the student's three and the announcement the seed admin addressed to students.
        waitForRows(list, 4)
        assertEquals(
            listOf("New homework: Algebra worksheet", "Physics midterm next week", "School trip on Thursday", "Welcome back"),
            (0 until 4).map { title(list, it) }
        )
        // The newest row carries the unseen mark and the oldest does not.
        assertEquals(View.VISIBLE, unseenMark(list, 0))
        assertEquals(View.GONE, unseenMark(list, 3))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tapped row is the notification with uuid n-1 in standIn.state, and the tap must set
        // its seen flag there.
        val homework = standIn.state.getAsJsonArray("notifications").map { it.asJsonObject }.first { it["uuid"].asString == "n-1" }
        waitUntil { homework["seen"].asBoolean }
        val navController = main.findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation)
        waitUntil { navController.currentDestination?.id == R.id.item_menu_activity_main_navigation_view_assignments }
        // The notification opens the assignments screen with its selectedFilter argument set to
        // Homework.
        assertEquals("Homework", navController.currentBackStackEntry?.arguments?.getString("selectedFilter"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheErrorViewShows() {
        val main = logIn("student")
        val view = openNotifications(main) { standIn.offline = true }
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_notification_list)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }
}
