package com.dratelin.chat

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.standin.ChatSocket
import com.dratelin.texts
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChatMessagesFragmentTest : ChatTestSteps() {

    private var teacher: Socket? = null

    @After
    fun closeTeacher() {
        teacher?.close()
    }

    @Test
    fun aMessageGoesLiveToTheOtherSideAndTheThreadListShowsIt() {
        // The teacher, on the other side of the thread, connects to the chat socket.
        val heard = CopyOnWriteArrayList<String>()
        var connected = false
        teacher = IO.socket(standIn.url + ChatSocket.NAMESPACE, IO.Options().apply {
            forceNew = true
            transports = arrayOf("websocket")
        }).apply {
            on(Socket.EVENT_CONNECT) { connected = true }
            on("messages") { heard.add(JSONObject(it[0].toString()).optString("message")) }
            connect()
        }
        waitUntil { connected }

        val chat = chatOf("student")
        val threads = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat)
        rowWith(threads, "Tariq Teacher").performClick()
        val main = chat.requireActivity() as MainActivity
        val thread = waitForScreen<ChatMessagesFragment>(main).requireView()
        val messages = thread.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_messages)
        waitUntil { texts(messages.laidOut()).containsAll(listOf("Did you finish the homework?", "Almost, one exercise left.")) }

        // An empty message is not sent; a written one reaches the teacher.
        val send = thread.findViewById<android.view.View>(R.id.button_fragment_chat_messages_send)
        send.performClick()
        thread.findViewById<EditText>(R.id.edit_text_fragment_chat_messages).setText("Here is my answer")
        send.performClick()
        waitUntil { heard.isNotEmpty() }
        assertEquals(listOf("Here is my answer"), heard.toList())

        // The teacher's answer arrives in the student's open thread.
        teacher!!.emit("messages", JSONObject().apply {
            put("thread_id", "t-u1-u2")
            put("from_id", "u2")
            put("message", "Well done")
            put("type", "1")
        })
        waitUntil { "Well done" in texts(messages.laidOut()) }
        assertEquals(4, standIn.state.getAsJsonArray("chat_messages").count { it.asJsonObject["thread_id"].asString == "t-u1-u2" })

        // Back in the thread list, the thread shows the newest message.
        main.onBackPressed()
        val list = waitForScreen<ChatFragment>(main).requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat)
        waitUntil { texts(rowWith(list, "Tariq Teacher")).contains("Well done") }
        assertTrue(texts(rowWith(list, "Tariq Teacher")).contains("Well done"))
    }
}
