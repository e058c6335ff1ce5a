/*
 * Tests live messaging with a second, independent socket.io client acting as the teacher. It joins
 * the chat namespace on standIn.url and records the "message" field of every "messages" event. The
 * student opens the thread through the screens. The test then checks both directions: what the
 * student sends is heard by the teacher's socket, and what the teacher emits appears in the
 * student's open thread and in standIn.state. A file upload is failed by turning standIn offline,
 * then retried once it is back online, and traced into "chat_files" and the reloaded history.
 */
package com.dratelin.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.standin.ChatSocket
import com.dratelin.texts
import com.jaiselrahman.filepicker.model.MediaFile
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChatMessagesFragmentTest : ChatTestSteps() {

    /**
     * The teacher's socket, set by teacherListening and closed after each test so no connection
     * leaks into the next one.
     */
    private var teacher: Socket? = null

    @After
    fun closeTeacher() {
        teacher?.close()
    }

    /** The teacher, on the other side of the thread, connected to the chat socket: the messages heard. */
    private fun teacherListening(): List<String> {
        // Socket callbacks run on socket.io's own threads while the test reads on its thread, so
        // the list must allow both.
        val heard = CopyOnWriteArrayList<String>()
        var connected = false
        teacher = IO.socket(standIn.url + ChatSocket.NAMESPACE, IO.Options().apply {
            // forceNew gives the teacher a connection of its own rather than a shared one.
            forceNew = true
            transports = arrayOf("websocket")
        }).apply {
            on(Socket.EVENT_CONNECT) { connected = true }
            // The payload's first argument is parsed as JSON. optString gives "" when "message" is
            // missing, so a message that is empty or has no text would still show up in heard.
            on("messages") { heard.add(JSONObject(it[0].toString()).optString("message")) }
            connect()
        }
        // Returns only once connected, so no message sent afterwards can be missed.
        waitUntil { connected }
        return heard
    }

    /** The student's thread with the teacher, opened from the chat list. */
    private fun studentsThreadWithTheTeacher(): Pair<MainActivity, View> {
        val chat = chatOf("student")
        rowWith(chat.requireView().findViewById(R.id.recycler_view_fragment_chat), "Tariq Teacher").performClick()
        val main = chat.requireActivity() as MainActivity
        return main to waitForScreen<ChatMessagesFragment>(main).requireView()
    }

    @Test
    fun aMessageGoesLiveToTheOtherSideAndTheThreadListShowsIt() {
        val heard = teacherListening()
        val (main, thread) = studentsThreadWithTheTeacher()
        val messages = thread.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_messages)
        // The thread's existing history must load before anything is sent.
        waitUntil { texts(messages.laidOut()).containsAll(listOf("Did you finish the homework?", "Almost, one exercise left.")) }

        // An empty message is not sent; a written one reaches the teacher.
        val send = thread.findViewById<View>(R.id.button_fragment_chat_messages_send)
        send.performClick()
        thread.findViewById<EditText>(R.id.edit_text_fragment_chat_messages).setText("Here is my answer")
        send.performClick()
        waitUntil { heard.isNotEmpty() }
        // A list of exactly one item shows that the first, empty tap sent nothing, since it would
        // have been heard as "".
        assertEquals(listOf("Here is my answer"), heard.toList())

        // The teacher's answer arrives in the student's open thread.
        teacher!!.emit("messages", JSONObject().apply {
            put("thread_id", "t-1-2")
            put("from_id", "2")
            put("message", "Well done")
            put("type", "1")
        })
        // It shows under the teacher's name, looked up by the sender's id that the socket message carries.
        waitUntil { "T. Teacher" in texts(rowWith(messages, "Well done")) }
        // Both the student's message and the teacher's emitted one are stored in that thread.
        assertEquals(4, standIn.state.getAsJsonArray("chat_messages").count { it.asJsonObject["thread_id"].asString == "t-1-2" })

        // Back in the thread list, the thread shows the newest message.
        main.onBackPressed()
        val list = waitForScreen<ChatFragment>(main).requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat)
        waitUntil { texts(rowWith(list, "Tariq Teacher")).contains("Well done") }
        assertTrue(texts(rowWith(list, "Tariq Teacher")).contains("Well done"))
    }

    @Test
    fun aFileThatFailedToGoUpIsRetriedAndComesToTheOtherSideAndBackInTheHistory() {
        val heard = teacherListening()
        val (main, thread) = studentsThreadWithTheTeacher()
        val messages = thread.findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_messages)
        waitUntil { "Almost, one exercise left." in texts(messages.laidOut()) }

        // The file picked while the chat service is down stays in the thread as failed.
        standIn.offline = true
        // Attaching starts a file picker for a result, and that request is captured next.
        thread.findViewById<View>(R.id.button_fragment_chat_messages_attach).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        val file = File.createTempFile("essay", ".txt").apply { writeText("My essay, in full"); deleteOnExit() }
        // The picker's result is returned by hand: a MediaFile list under "MEDIA_FILES" pointing
        // at the temporary file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("MEDIA_FILES",
            arrayListOf(MediaFile(1, file.name, file.path, Uri.fromFile(file), file.length(), "text/plain"))))
        // The upload fails while offline, and the row shows its failed layout.
        waitUntil { rowWith(messages, file.name).findViewById<View>(R.id.layout_row_chat_message_failed).visibility == View.VISIBLE }

        standIn.offline = false
        rowWith(messages, file.name).findViewById<View>(R.id.button_row_chat_message_retry).performClick()
        // After the retry, the teacher's socket hears a message naming the file.
        waitUntil { heard.any { file.name in it } }
        // The socket's echo of the file clears its row's "Sending…".
        waitUntil { rowWith(messages, file.name).findViewById<View>(R.id.text_view_row_chat_message_status).visibility == View.GONE }
        // single requires exactly one stored file, so the failed attempt left nothing behind.
        val stored = standIn.state.getAsJsonArray("chat_files").single().asJsonObject
        assertEquals("My essay, in full", stored["content"].asString)
        assertEquals("t-1-2", stored["thread_id"].asString)

        // Opened again, the thread's history gives the file back.
        main.onBackPressed()
        rowWith(waitForScreen<ChatFragment>(main).requireView().findViewById(R.id.recycler_view_fragment_chat), "Tariq Teacher").performClick()
        val again = waitForScreen<ChatMessagesFragment>(main).requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_chat_messages)
        rowWith(again, file.name)
    }
}
