/*
 * Follows discussion rooms across two users. A teacher creates or edits rooms through forms and
 * multi-selection pickers. A student reaches the rooms from the home dashboard, then posts and
 * comments, and the teacher afterwards sees that activity. pickInPicker runs the picker activity
 * started by a form field and returns its result, and logOut walks the drawer logout through its
 * rating sheet to the login activity. Every step waits for the UI or for standIn's requests and
 * state, and one test checks that an empty post is rejected before any request is sent.
 */
package com.dratelin.discussionrooms

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.discussionrooms.addpost.AddPostFragment
import com.dratelin.discussionrooms.addroom.AddDiscussionFragment
import com.dratelin.discussionrooms.comments.DiscussionCommentsFragment
import com.dratelin.discussionrooms.details.DiscussionDetailsFragment
import com.dratelin.home.HomeTestSteps
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.rows
import com.dratelin.selection.MultiSelectionActivity
import com.dratelin.texts
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class DiscussionRoomsTest : HomeTestSteps() {

    /** Picks the picker's row [row] (row 0 is "Select all") for the field that opened it. */
    private fun MainActivity.pickInPicker(row: Int) {
        // Takes the queued start so that the picker can be built here from the same intent; the
        // assert confirms that the field opened the multi-selection picker.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(MultiSelectionActivity::class.java.name, started.intent.component?.className)
        val picker = Robolectric.buildActivity(MultiSelectionActivity::class.java, started.intent).setup().get()
        picker.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()[row].performClick()
        shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
        // Returning the picker's result fills the field that opened it.
        shadowOf(this).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Logs out from the drawer (rating sheet included), so that another user can sign in. */
    private fun MainActivity.logOut() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities started earlier, so that the wait below sees only the launch
        // caused by the logout.
        while (app.nextStartedActivity != null) Unit
        findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_logout, 0)
        // The logout shows a rating sheet first, and the login activity starts only after its
        // submit button is pressed.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.button_bottom_sheet_rating_submit) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_bottom_sheet_rating_submit).performClick()
        waitUntil { app.peekNextStartedActivity()?.action == "com.dratelin.authentication.login.LoginActivity" }
        // Emptied again, so the next sign-in begins with no queued starts.
        while (app.nextStartedActivity != null) Unit
    }

    /** The student's discussion rooms, opened from the home dashboard's shortcut. */
    private fun studentsRooms(): DiscussionsFragment {
        val main = logIn("student")
        // The dashboard must be the student's before its shortcuts are read.
        waitUntil { homeOf(main) is StudentHomeFragment }
        val shortcuts = homeOf(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_home_shortcuts)
        waitForRows(shortcuts, 8)
        // findViewHolderForAdapterPosition needs all eight tiles bound, which the wait above
        // ensures; the tile is chosen by its label, not by its position.
        val tile = (0 until 8).map { shortcuts.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { texts(it).contains("Discussion rooms") }
        tile.performClick()
        return main.shownInNavHost()
    }

    /**
     * Clicks the first laid-out row whose texts contain the title and returns the details screen
     * that opens.
     */
    private fun DiscussionsFragment.openRoom(title: String): DiscussionDetailsFragment {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussions)
        waitUntil { texts(list.laidOut()).contains(title) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }.performClick()
        return (requireActivity() as MainActivity).shownInNavHost()
    }

    private fun DiscussionDetailsFragment.posts(): RecyclerView =
        requireView().findViewById(R.id.recycler_view_fragment_discussion_details)

    @Test
    fun aTeachersNewRoomTakesAStudentsPostAndCommentWhichTheTeacherSees() {
        // The teacher adds a room for Sara and the Mathematics class.
        val rooms = openFromDrawer<DiscussionsFragment>("teacher", R.id.item_menu_activity_main_navigation_view_discussion_rooms)
        val main = rooms.requireActivity() as MainActivity
        val list = rooms.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussions)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Fractions questions", "Science fair ideas", "Art club")) }
        rooms.requireView().findViewById<View>(R.id.floating_action_button_fragment_discussions_add).performClick()
        val add = main.shownInNavHost<AddDiscussionFragment>()
        val form = add.requireView()
        // The form's student list must be loaded before its picker is opened.
        waitUntil { add.viewModel.students != null }
        form.findViewById<EditText>(R.id.edit_text_fragment_discussion_room_title).setText("Decimals help")
        form.findViewById<EditText>(R.id.edit_text_fragment_add_discussion_room_instructions).setText("Ask about decimals.")
        form.findViewById<View>(R.id.edit_text_fragment_add_discussion_room_students).performClick()
        // Row 1 is the first real choice after Select all, for the students field here and the
        // classes field next; the request below shows these as 1 and lec-1.
        main.pickInPicker(1)
        form.findViewById<View>(R.id.edit_text_fragment_add_discussion_room_lectures).performClick()
        main.pickInPicker(1)
        assertEquals("Sara Student", form.findViewById<EditText>(R.id.edit_text_fragment_add_discussion_room_students).text.toString())
        form.findViewById<View>(R.id.button_fragment_add_discussion_room_create).performClick()
        val back = main.shownInNavHost<DiscussionsFragment>()
        val newList = back.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussions)
        // The new title in the refreshed list means the create finished, so its request can be
        // inspected.
        waitUntil { texts(newList.laidOut()).contains("Decimals help") }
        val added = standIn.received.last { it.path.endsWith("discussions/add_room") }
        assertEquals("1", added.param("students"))
        assertEquals("lec-1", added.param("lectures"))

        // Sara, signed in after the teacher logs out, sees the room, posts in it and comments on her post.
        main.logOut()
        val details = studentsRooms().openRoom("Decimals help")
        details.requireView().findViewById<View>(R.id.floating_action_button_fragment_add_post).performClick()
        val studentMain = details.requireActivity() as MainActivity
        val addPost = studentMain.shownInNavHost<AddPostFragment>()
        addPost.requireView().findViewById<EditText>(R.id.edit_text_fragment_add_post_text).setText("Is 0.5 the same as a half?")
        addPost.requireView().findViewById<View>(R.id.button_fragment_add_post_create).performClick()
        val room = studentMain.shownInNavHost<DiscussionDetailsFragment>()
        // A new post shows its author and 0 comments; its text is checked through the view model.
        waitUntil { texts(room.posts().laidOut()).containsAll(listOf("Sara Student", "0 comments")) }
        assertEquals("Is 0.5 the same as a half?", room.viewModel.getPost(0)?.postContent)
        // Tapping the post's comment area opens its comments screen.
        room.posts().getChildAt(0).findViewById<View>(R.id.comment_layout).performClick()
        val comments = studentMain.shownInNavHost<DiscussionCommentsFragment>()
        val commentList = comments.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussion_comments)
        // The add-comment bar is waited for until it becomes visible, before any text is typed
        // into it.
        waitUntil {
            comments.requireView().findViewById<View>(R.id.relative_layout_fragment_discussion_comments_add_comment_parent).visibility == View.VISIBLE
        }
        comments.requireView().findViewById<EditText>(R.id.edit_text_fragment_discussion_comments_add_comment).setText("I think it is.")
        comments.requireView().findViewById<View>(R.id.image_view_fragment_discussion_comments_add_comment_submit).performClick()
        // The comment must be stored in standIn's state before the list is checked for it.
        waitUntil { standIn.state.getAsJsonArray("discussion_comments").any { it.asJsonObject["content"].asString == "I think it is." } }
        waitUntil { texts(commentList.laidOut()).containsAll(listOf("Sara Student", "I think it is.")) }

        // The teacher, signed in again, sees Sara's post and her comment.
        studentMain.logOut()
        val teachersRoom = openFromDrawer<DiscussionsFragment>("teacher", R.id.item_menu_activity_main_navigation_view_discussion_rooms)
            .openRoom("Decimals help")
        // The teacher's copy now counts the student's comment, in the singular form 1 comment.
        waitUntil { texts(teachersRoom.posts().laidOut()).containsAll(listOf("Sara Student", "1 comment")) }
        assertEquals("Is 0.5 the same as a half?", teachersRoom.viewModel.getPost(0)?.postContent)
        teachersRoom.posts().getChildAt(0).findViewById<View>(R.id.comment_layout).performClick()
        val teachersComments = (teachersRoom.requireActivity() as MainActivity).shownInNavHost<DiscussionCommentsFragment>()
        val teachersCommentList = teachersComments.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussion_comments)
        waitUntil { texts(teachersCommentList.laidOut()).containsAll(listOf("Sara Student", "I think it is.")) }
    }

    @Test
    fun aPostWithoutTextShowsTheValidationErrorAndIsNotSent() {
        val details = studentsRooms().openRoom("Fractions questions")
        details.requireView().findViewById<View>(R.id.floating_action_button_fragment_add_post).performClick()
        val addPost = (details.requireActivity() as MainActivity).shownInNavHost<AddPostFragment>()
        val text = addPost.requireView().findViewById<EditText>(R.id.edit_text_fragment_add_post_text)
        addPost.requireView().findViewById<View>(R.id.button_fragment_add_post_create).performClick()
        // The error sits on the TextInputLayout two levels above the EditText; no add_post request
        // may have been sent.
        assertEquals("Write the post's text", (text.parent.parent as TextInputLayout).error?.toString())
        assertTrue(standIn.received.none { it.path.endsWith("discussions/add_post") })
    }

    @Test
    fun aTeacherSearchesHisRoomsAndRenamesOne() {
        val rooms = openFromDrawer<DiscussionsFragment>("teacher", R.id.item_menu_activity_main_navigation_view_discussion_rooms)
        val main = rooms.requireActivity() as MainActivity
        val list = rooms.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussions)
        waitUntil { texts(list.laidOut()).contains("Art club") }
        rooms.requireView().findViewById<EditText>(R.id.edit_text_fragment_discussions_search).setText("science")
        // The search narrows the list to the matching room, and the page-1 rooms request must
        // carry the typed term.
        waitUntil { texts(list.laidOut()).let { "Science fair ideas" in it && "Art club" !in it } }
        assertEquals("science", standIn.received.last { it.path.endsWith("discussions/rooms") && it.param("page") == "1" }.param("search"))

        // The room's menu: Edit opens the form with the room, whose new title the list then shows.
        list.getChildAt(0).findViewById<View>(R.id.image_view_row_discussion_room_more).performClick()
        // After the search the first row is the science room, and item 0 of its menu opens the
        // edit form.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        val form = main.shownInNavHost<AddDiscussionFragment>().requireView()
        val title = form.findViewById<EditText>(R.id.edit_text_fragment_discussion_room_title)
        // The form is filled from the room asynchronously, so the title is replaced only after the
        // current one shows.
        waitUntil { title.text.toString() == "Science fair ideas" }
        title.setText("Science fair projects")
        form.findViewById<View>(R.id.button_fragment_add_discussion_room_create).performClick()
        val back = main.shownInNavHost<DiscussionsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_discussions)
        waitUntil { texts(back.laidOut()).contains("Science fair projects") }
        // After the rename, room-2 must still list only student 1 and class lec-2.
        val room = standIn.state.getAsJsonArray("discussion_rooms").map { it.asJsonObject }.first { it["id"].asString == "room-2" }
        assertEquals(listOf("1"), room.getAsJsonArray("students").map { it.asString })
        assertEquals(listOf("lec-2"), room.getAsJsonArray("lectures").map { it.asString })
    }
}
