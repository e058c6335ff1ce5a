/*
 * Drives the student's mailbox through Robolectric: swipes on the inbox and trash lists, and the
 * reply and draft paths from a message's details. Each swipe is delivered by calling the list's
 * ItemTouchHelper callback directly. The swipe opens a confirmation dialog, and confirm must
 * accept it before the toast and the list change can be awaited. replyToTheTeacher opens the
 * details, taps reply and builds ComposeActivity by hand from the intent MainActivity started,
 * because Robolectric records started activities without launching them. What was sent is checked
 * through the requests recorded in standIn.received.
 */
package com.dratelin.mailbox

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.laidOut
import com.dratelin.mailbox.compose.ComposeActivity
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.mailbox.outbox.OutboxFragment
import com.dratelin.mailbox.trash.TrashFragment
import com.dratelin.main.MainActivity
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrashTest : MailboxTestSteps() {

    /** Swipes [row] of [list] in [direction], as the list's touch helper reports it. */
    private fun swipe(list: RecyclerView, row: View, direction: Int) {
        // ItemTouchHelper registers itself as an item decoration when it is attached, so it is
        // found among the decorations; first throws if the list has none.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is held in ItemTouchHelper's private mCallback field and is read by
        // reflection, so onSwiped runs without a simulated drag.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.getChildViewHolder(row), direction)
    }

    /** Confirms the dialog that the swipe opened. */
    private fun confirm() {
        var dialog: AlertDialog? = null
        // The as? cast turns any other kind of latest dialog into null, so the wait goes on until
        // an alert dialog is actually showing; after the wait, dialog holds that alert.
        waitUntil {
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            dialog?.isShowing == true
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aSwipedMessageGoesToTheTrashAndARestoredOneComesBack() {
        val mailbox = mailboxOf("student")
        // listOf here takes a mailbox page and gives the RecyclerView that swipe and rowWith work
        // on; page 0 is the inbox, 1 the outbox and 3 the trash.
        var inbox = listOf(mailbox.page<InboxFragment>(0))
        // A left swipe moves the row to the trash; in the trash, a right swipe restores it.
        swipe(inbox, rowWith(inbox, "Homework for Sunday"), ItemTouchHelper.LEFT)
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The message was moved to the trash" }
        assertFalse(texts(inbox.laidOut()).contains("Homework for Sunday"))

        val trash = listOf(mailbox.page<TrashFragment>(3))
        // The result is unused: the trash's own row must be found before the moved message is
        // looked for.
        rowWith(trash, "Old timetable")
        swipe(trash, rowWith(trash, "Homework for Sunday"), ItemTouchHelper.RIGHT)
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The message was restored" }
        assertFalse(texts(trash.laidOut()).contains("Homework for Sunday"))

        // The inbox page is looked up again rather than reusing the first list, and rowWith must
        // find the restored message there.
        inbox = listOf(mailbox.page<InboxFragment>(0))
        rowWith(inbox, "Homework for Sunday")
    }

    /** The student's reply screen, opened from the details of the teacher's "Homework for Sunday". */
    private fun replyToTheTeacher(mailbox: MailboxFragment): ComposeActivity {
        rowWith(listOf(mailbox.page<InboxFragment>(0)), "Homework for Sunday").performClick()
        val main = mailbox.requireActivity() as MainActivity
        var details: MailboxDetailsFragment? = null
        waitUntil {
            details = shownIn(main) as? MailboxDetailsFragment
            details?.view?.findViewById<TextView>(R.id.mailbox_details_from_details)?.text?.toString() == "Tariq Teacher"
        }
        details!!.requireView().findViewById<View>(R.id.mailbox_details_reply).performClick()
        // peek leaves the intent in place; nextStartedActivity below then takes it, and setup runs
        // the activity through create, start and resume.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun theDetailsReplyToTheSenderAndTheReplyIsInTheOutbox() {
        val mailbox = mailboxOf("student")
        val main = mailbox.requireActivity() as MainActivity
        val compose = replyToTheTeacher(mailbox)
        assertEquals("RE: Homework for Sunday", compose.findViewById<TextView>(R.id.compose_subject_edit_text).text.toString())
        assertEquals(listOf("Tariq Teacher"), texts(compose.findViewById(R.id.compose_chip_group)))
        compose.findViewById<TextView>(R.id.compose_message_edit_text).text = "Done, thank you."
        val toolbar = compose.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        waitUntil { toolbar.menu.findItem(R.id.item_menu_compose) != null }
        toolbar.menu.performIdentifierAction(R.id.item_menu_compose, 0)
        waitUntil { compose.isFinishing }
        assertEquals("2", standIn.received.last { it.path.endsWith("mailbox/reply") }.param("recipient_id"))

        main.onBackPressed()
        waitUntil { shownIn(main) === mailbox && mailbox.view != null }
        val outbox = listOf(mailbox.page<OutboxFragment>(1))
        assertEquals(listOf("Tariq Teacher", "RE: Homework for Sunday"), texts(rowWith(outbox, "RE: Homework for Sunday")).take(2))
    }

    @Test
    fun aReplySavedAsADraftIsNotSent() {
        val compose = replyToTheTeacher(mailboxOf("student"))
        compose.findViewById<TextView>(R.id.compose_message_edit_text).text = "I will finish it tonight."
        val toolbar = compose.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        waitUntil { toolbar.menu.findItem(R.id.item_menu_draft) != null }
        toolbar.menu.performIdentifierAction(R.id.item_menu_draft, 0)
        waitUntil { compose.isFinishing }
        assertEquals("draft", standIn.received.last { it.path.endsWith("mailbox/send") }.param("type"))
        assertFalse(standIn.received.any { it.path.endsWith("mailbox/reply") })
    }
}
