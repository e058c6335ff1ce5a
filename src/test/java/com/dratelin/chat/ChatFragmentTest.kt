/*
 * Covers the chat thread list. It shows each thread with its last message and lists only users the
 * student has already written to. The add button leads through the user list to a new thread whose
 * messages screen gets that thread's arguments. A last test turns standIn offline before the chat
 * opens to reach the error view.
 */
package com.dratelin.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.chat.users.ChatUsersFragment
import com.dratelin.main.MainActivity
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest : ChatTestSteps() {

    @Test
    fun theDrawerListsTheThreadsAndANewChatStartsWithAUser() {
        val chat = chatOf("student")
        val threads = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat)
        // A one-to-one thread's row shows the other user's name and then the last message.
        assertEquals(listOf("Tariq Teacher", "Almost, one exercise left."), texts(rowWith(threads, "Tariq Teacher")))
        assertTrue(texts(rowWith(threads, "Class 5A")).contains("Trip forms are due on Thursday."))
        // Sami is a user the student never wrote to, so he appears only in the user list, not as a
        // thread.
        assertFalse("no thread with a user one never wrote to", texts(threads).contains("Sami Student"))

        // The add button opens the user list for starting a new chat.
        chat.requireView().findViewById<View>(R.id.floating_action_button_fragment_chat_add).performClick()
        val main = chat.requireActivity() as MainActivity
        val users = waitForScreen<ChatUsersFragment>(main)
        val list = users.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_users)
        assertTrue(texts(rowWith(list, "Adam Admin")).contains("Adam Admin"))
        rowWith(list, "Sami Student").performClick()

        // A new thread is not opened through the list, so its id, creator and title come to the
        // messages screen as arguments.
        val arguments = waitForScreen<ChatMessagesFragment>(main).requireArguments()
        assertEquals("t-1-6", arguments.getString("threadId"))
        assertEquals("6", arguments.getString("creatorID"))
        assertEquals("Sami Student", arguments.getString("title"))
    }

    @Test
    fun anUnreachableChatServerShowsTheErrorView() {
        // Set in beforeOpening, so even the first load of the list fails.
        val chat = chatOf("student") { standIn.offline = true }
        val error = chat.requireView().findViewById<View>(R.id.error_view_fragment_chat)
        waitUntil { error.visibility == View.VISIBLE }
    }
}
