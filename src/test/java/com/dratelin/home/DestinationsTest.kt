/*
 * Checks that home shortcuts, drawer items and notifications open the expected screens for a
 * guardian, a manager and an admin within one test. rowWith waits until a list shows a text, then
 * returns the laid-out row holding it. shortcut taps a home shortcut and returns the typed
 * fragment shown. openRoom returns a room's post list once it has rows. Each user's turn clears
 * prefs before the next sign-in. The manager's turn edits standIn's state first, so the order of
 * these steps matters.
 */
package com.dratelin.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.AssignmentsFragment
import com.dratelin.digitallibrary.DigitalLibraryFragment
import com.dratelin.discussionrooms.DiscussionsFragment
import com.dratelin.discussionrooms.comments.DiscussionCommentsFragment
import com.dratelin.discussionrooms.details.DiscussionDetailsFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.parent.ParentChildActivity
import com.dratelin.notification.openNotifications
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.vcr.admin.VcrAdminFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DestinationsTest : HomeTestSteps() {

    /** The row of [list] that shows [text], once the list shows it. */
    private fun rowWith(list: RecyclerView, text: String) =
        list.also { waitUntil { texts(it.laidOut()).contains(text) } }
            .let { (0 until it.childCount).map(it::getChildAt).first { row -> text in texts(row) } }

    /**
     * reified F lets shownInNavHost check that the shown fragment is of type F.
     */
    private inline fun <reified F : Fragment> MainActivity.shortcut(title: String): F {
        // Waits until the home fragment has a view before its shortcuts are searched.
        waitUntil { homeOf(this)?.view != null }
        rowWith(homeOf(this)!!.requireView().findViewById(R.id.recycler_view_fragment_home_shortcuts), title).performClick()
        return shownInNavHost()
    }

    /** A room's posts from the list's row; returns them once they show. */
    private fun DiscussionsFragment.openRoom(title: String): RecyclerView {
        rowWith(requireView().findViewById(R.id.recycler_view_fragment_discussions), title).performClick()
        val posts = (requireActivity() as MainActivity).shownInNavHost<DiscussionDetailsFragment>().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view_fragment_discussion_details)
        // Returns the posts only once at least one row is laid out, so callers can use
        // getChildAt(0).
        return posts.also { waitUntil { it.laidOut().childCount > 0 } }
    }

    @Test
    fun theShortcutsDrawerItemsAndNotificationsOpenTheirScreens() {
        // The guardian, with Sara chosen: exams, video lectures, a room of Sara's with its posts, a post's comments.
        val children = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup().get()
        val childList = children.findViewById<RecyclerView>(com.dratelin.main.R.id.recycler_view_fragment_parent_child_list)
        rowWith(childList, "Sara Student").performClick()
        val guardian = Robolectric.buildActivity(MainActivity::class.java, shadowOf(children).nextStartedActivity).setup().get()
        guardian.shortcut<AssignmentsFragment>("Exams")
        val arguments = guardian.findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation).currentBackStackEntry?.arguments
        // The Exams shortcut opens the assignments screen with "Exam" as its selectedFilter
        // argument.
        assertEquals("Exam", arguments?.getString("selectedFilter"))
        // Back returns to home before the next shortcut is tapped.
        guardian.onBackPressed()
        val videos = guardian.shortcut<DigitalLibraryFragment>("Video lectures")
        assertEquals("Video", videos.arguments?.getString("type"))
        // Sara's videos: the chosen child goes out with the request.
        rowWith(videos.requireView().findViewById(R.id.recycler_view_fragment_digital_library), "How plants grow")
        guardian.onBackPressed()
        guardian.shortcut<DiscussionsFragment>("Discussion rooms").openRoom("Fractions questions")
        // A guardian's post rows have no comments button: a comment's notification opens them.
        repeat(2) { guardian.onBackPressed() }
        rowWith(openNotifications(guardian).findViewById(R.id.recycler_view_fragment_notification_list), "New comment in Fractions questions")
            .performClick()
        guardian.shownInNavHost<DiscussionCommentsFragment>()

        // The manager, a member of that room in the stand-in, from the drawer.
        guardian.prefs.deletePrefsData()
        // Adds id "7" to the first room's students in standIn's state before the manager's rooms
        // load.
        standIn.state.getAsJsonArray("discussion_rooms")[0].asJsonObject.getAsJsonArray("students").add("7")
        val managerRooms = openFromDrawer<DiscussionsFragment>("manager", R.id.item_menu_activity_main_navigation_view_discussion_rooms)
        // The manager's post rows have a comment_layout, which opens the comments screen.
        managerRooms.openRoom("Fractions questions").getChildAt(0).findViewById<View>(R.id.comment_layout).performClick()
        (managerRooms.requireActivity() as MainActivity).shownInNavHost<DiscussionCommentsFragment>()

        // The admin's virtual classroom notification.
        (managerRooms.requireActivity() as MainActivity).prefs.deletePrefsData()
        // The admin signs in after the manager's prefs are cleared.
        val admin = logIn("admin")
        val notifications = openNotifications(admin).findViewById<RecyclerView>(R.id.recycler_view_fragment_notification_list)
        // Tapping the classroom notification must show the admin's virtual classroom screen.
        rowWith(notifications, "Classroom starts soon").performClick()
        admin.shownInNavHost<VcrAdminFragment>()
    }
}
