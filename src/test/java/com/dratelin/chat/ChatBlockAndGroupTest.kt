package com.dratelin.chat

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.blockusers.ChatBlockedUsersFragment
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.chat.groupinfo.ChatGroupInfoFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ChatBlockAndGroupTest : ChatTestSteps() {

    @Test
    fun aBlockedUserIsListedAsBlockedUntilUnblocked() {
        val chat = chatOf("student")
        val main = chat.requireActivity() as MainActivity
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Tariq Teacher").performClick()
        val thread = waitForScreen<ChatMessagesFragment>(main)
        thread.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_block))
        waitUntil { standIn.state.getAsJsonObject("chat_blocks").getAsJsonArray("u1")?.any { it.asString == "u2" } == true }

        main.onBackPressed()
        waitForScreen<ChatFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_chat_blocked_users))
        val blocked = waitForScreen<ChatBlockedUsersFragment>(main)
        val list = blocked.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_blocked_users)
        assertEquals(listOf("Tariq Teacher"), texts(rowWith(list, "Tariq Teacher")))

        rowWith(list, "Tariq Teacher").performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { standIn.state.getAsJsonObject("chat_blocks").getAsJsonArray("u1").size() == 0 }
        waitUntil { "Tariq Teacher" !in texts(list.laidOut()) }
    }

    @Test
    fun aGroupsInfoListsItsMembers() {
        val chat = chatOf("student")
        val main = chat.requireActivity() as MainActivity
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Class 5A").performClick()
        waitForScreen<ChatMessagesFragment>(main).onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_chat_messages_group_info))
        val info = waitForScreen<ChatGroupInfoFragment>(main).requireView()
        val members = info.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_group_info_users)
        listOf("Tariq Teacher", "Sara Student", "Sami Student").forEach { rowWith(members, it) }
        // Only the group's creator may rename it or change its members.
        assertEquals(View.GONE, info.findViewById<View>(R.id.edit_text_fragment_chat_group_info_name).visibility)
    }
}
