/*
 * Tests blocking and group chats by tapping the real chat screens and then reading the result in
 * standIn.state, which is a Gson JsonObject. "chat_blocks" maps a blocker's id to the ids that
 * user blocked, and "chat_threads" and "chat_messages" hold the groups and their messages. Each
 * step waits for the next screen with waitForScreen, because navigation and network replies arrive
 * later. newGroup runs the three-screen creation flow: pick the users, then open the info form,
 * then create. It returns the new group's messages screen for the tests to carry on from.
 */
package com.dratelin.chat

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.blockusers.ChatBlockedUsersFragment
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.chat.groupinfo.ChatGroupInfoFragment
import com.dratelin.chat.groupusers.ChatGroupUsersFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.texts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatBlockAndGroupTest : ChatTestSteps() {

    @Test
    fun aBlockedUserIsListedAsBlockedUntilUnblocked() {
        val chat = chatOf("student")
        val main = chat.requireActivity() as MainActivity
        // The student opens the one-to-one thread with the teacher from the thread list.
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Tariq Teacher").performClick()
        val thread = waitForScreen<ChatMessagesFragment>(main)
        // Before blocking, the menu item offers "Block".
        assertEquals("Block", blockTitle(thread))
        thread.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_block))
        // The student's id "1" gains the teacher's id "2". The safe call covers the time before
        // the "1" entry exists.
        waitUntil { standIn.state.getAsJsonObject("chat_blocks").getAsJsonArray("1")?.any { it.asString == "2" } == true }
        waitUntil { blockTitle(thread) == "Unblock" }

        // Goes back to the thread list so its menu can open the blocked-users screen.
        main.onBackPressed()
        waitForScreen<ChatFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_chat_blocked_users))
        val blocked = waitForScreen<ChatBlockedUsersFragment>(main)
        val list = blocked.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_blocked_users)
        // The row shows only the blocked user's name, with no message text.
        assertEquals(listOf("Tariq Teacher"), texts(rowWith(list, "Tariq Teacher")))

        rowWith(list, "Tariq Teacher").performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Unblocking empties the array under "1". The key stays, which is why size() is read
        // without a null check.
        waitUntil { standIn.state.getAsJsonObject("chat_blocks").getAsJsonArray("1").size() == 0 }
        waitUntil { "Tariq Teacher" !in texts(list.laidOut()) }
    }

    /** The title of the thread's block menu item, as the screen sets it. */
    private fun blockTitle(thread: ChatMessagesFragment): String {
        // PopupMenu is used here only to get an empty Menu to inflate the thread's menu into.
        val menu = PopupMenu(thread.requireContext(), thread.requireView()).menu
        thread.onCreateOptionsMenu(menu, thread.requireActivity().menuInflater)
        // Prepare runs after create, as it does on a real device, so a title set from the block
        // state in onPrepareOptionsMenu is the one read.
        thread.onPrepareOptionsMenu(menu)
        return menu.findItem(R.id.item_menu_fragment_chat_messages_block).title.toString()
    }

    @Test
    fun aUserThatTheOtherBlockedCannotWrite() {
        val chat = chatOf("student") {
            // Runs before the chat opens, so the teacher ("2") has already blocked the student
            // ("1") when the thread loads. add replaces any "chat_blocks" object already in the
            // state.
            standIn.state.add("chat_blocks", JsonObject().apply { add("2", JsonArray().apply { add("1") }) })
        }
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Tariq Teacher").performClick()
        val thread = waitForScreen<ChatMessagesFragment>(chat.requireActivity() as MainActivity).requireView()
        // A user who has been blocked loses the input bar.
        waitUntil { thread.findViewById<View>(R.id.layout_fragment_chat_messages_input).visibility == View.GONE }
        // The input bar is replaced by the blocked notice.
        assertEquals(View.VISIBLE, thread.findViewById<View>(R.id.text_view_fragment_chat_messages_blocked).visibility)
    }

    /** From the chat list, a new group of [members] named [name]: its messages screen once created. */
    private fun newGroup(chat: ChatFragment, name: String, vararg members: String): ChatMessagesFragment {
        val main = chat.requireActivity() as MainActivity
        chat.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_chat_new_group))
        // The new-group menu item first leads to picking users.
        val pick = waitForScreen<ChatGroupUsersFragment>(main).requireView()
        members.forEach {
            rowWith(pick.findViewById(R.id.recycler_view_fragment_chat_group_users), it).performClick()
            // A list takes one tap in half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        pick.findViewById<View>(R.id.floating_action_button_fragment_chat_group_users_done).performClick()
        val info = waitForScreen<ChatGroupInfoFragment>(main).requireView()
        // Waits until each picked member is listed on the info form before naming the group.
        members.forEach { rowWith(info.findViewById(R.id.recycler_view_fragment_chat_group_info_users), it) }
        info.findViewById<EditText>(R.id.edit_text_fragment_chat_group_info_name).setText(name)
        // Creating the group moves on to its messages screen. The return type makes that
        // ChatMessagesFragment the screen waited for.
        info.findViewById<View>(R.id.floating_action_button_fragment_chat_add_group_info).performClick()
        return waitForScreen(main)
    }

    @Test
    fun aTeachersNewGroupShowsInTheListsAndTakesAThirdMemberFromItsInfo() {
        val chat = chatOf("teacher")
        val main = chat.requireActivity() as MainActivity
        val thread = newGroup(chat, "Science club", "Sara Student", "Sami Student").requireView()
        // single fails if no thread, or more than one thread, has this name, so the group must be
        // created exactly once.
        val group = standIn.state.getAsJsonArray("chat_threads").map { it.asJsonObject }.single { it["name"]?.asString == "Science club" }
        // The exact order is checked. The teacher's id comes first, and the picked members follow
        // in the order they were tapped.
        assertEquals(listOf("2", "1", "6"), group.getAsJsonArray("participants").map { it.asString })
        thread.findViewById<EditText>(R.id.edit_text_fragment_chat_messages).setText("Welcome to the club")
        thread.findViewById<View>(R.id.button_fragment_chat_messages_send).performClick()
        // The message is stored under the new group's own thread id.
        waitUntil { standIn.state.getAsJsonArray("chat_messages").map { it.asJsonObject }.any { it["thread_id"].asString == group["id"].asString } }

        // The group is in the list with its message; its info adds a member picked from the non-members.
        main.onBackPressed()
        val threads = waitForScreen<ChatFragment>(main).requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat)
        // The list row shows exactly the group name and then its last message.
        assertEquals(listOf("Science club", "Welcome to the club"), texts(rowWith(threads, "Welcome to the club")))
        rowWith(threads, "Science club").performClick()
        waitForScreen<ChatMessagesFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_group_info))
        // The info screen's menu leads back to the user picker, this time for adding members.
        waitForScreen<ChatGroupInfoFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_message_add_group_users))
        val pick = waitForScreen<ChatGroupUsersFragment>(main).requireView()
        val users = pick.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_group_users)
        rowWith(users, "Gina Guardian").performClick()
        // Users who are already members are not offered again.
        assertFalse("Sara Student" in texts(users))
        pick.findViewById<View>(R.id.floating_action_button_fragment_chat_group_users_done).performClick()
        val info = waitForScreen<ChatGroupInfoFragment>(main).requireView()
        rowWith(info.findViewById(R.id.recycler_view_fragment_chat_group_info_users), "Gina Guardian")
        info.findViewById<View>(R.id.floating_action_button_fragment_chat_add_group_info).performClick()
        // group is the object taken from standIn.state earlier. The wait passes once that same
        // object's participants gain "3" at the end, after the existing three.
        waitUntil { group.getAsJsonArray("participants").map { it.asString } == listOf("2", "1", "6", "3") }
    }

    @Test
    fun aGroupJustCreatedOpensItsInfoForItsCreatorToEdit() {
        val chat = chatOf("teacher")
        // Opens the info screen straight from the newly created group's messages screen.
        newGroup(chat, "Robotics lunch crew", "Sara Student")
            .onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_group_info))
        val info = waitForScreen<ChatGroupInfoFragment>(chat.requireActivity() as MainActivity).requireView()
        // The teacher created the group, so the name field is shown and can be edited.
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.edit_text_fragment_chat_group_info_name).visibility)
    }

    @Test
    fun aGroupsInfoListsItsMembers() {
        val chat = chatOf("student")
        val main = chat.requireActivity() as MainActivity
        // "Class 5A" is a group already in the data, and the student is a member who did not
        // create it.
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Class 5A").performClick()
        waitForScreen<ChatMessagesFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_group_info))
        val info = waitForScreen<ChatGroupInfoFragment>(main).requireView()
        val members = info.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_group_info_users)
        // Each member is waited for in turn, so all three must appear in the list.
        listOf("Tariq Teacher", "Sara Student", "Sami Student").forEach { rowWith(members, it) }
        // Only the group's creator may rename it or change its members.
        assertEquals(View.GONE, info.findViewById<View>(R.id.edit_text_fragment_chat_group_info_name).visibility)
    }
}
