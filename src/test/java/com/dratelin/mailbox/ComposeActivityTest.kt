/*
 * Drives the compose screen that the mailbox's compose button opens. It covers a full send from a
 * teacher to a student through the recipient picker, a send with no recipient, and leaving with
 * text so the message is kept as a draft. Each started activity is rebuilt from the intent its
 * parent started, and the toolbar's send action is run once its menu exists. Results are checked
 * through toasts, through the requests standIn received, and through the mailbox pages that then
 * list the message.
 */
package com.dratelin.mailbox

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.mailbox.compose.BackComposeBottomSheet
import com.dratelin.mailbox.compose.ComposeActivity
import com.dratelin.mailbox.draft.DraftFragment
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.mailbox.outbox.OutboxFragment
import com.dratelin.mailbox.recipients.RecipientActivity
import com.dratelin.main.MainActivity
import com.dratelin.texts
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComposeActivityTest : MailboxTestSteps() {

    /** The compose screen that the mailbox's compose button opens. */
    private fun composeFrom(mailbox: MailboxFragment): ActivityController<ComposeActivity> {
        mailbox.requireView().findViewById<View>(R.id.mailbox_fab_compose).performClick()
        val main = mailbox.requireActivity() as MainActivity
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // the next line takes it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    private fun write(compose: ComposeActivity, subject: String, body: String) {
        compose.findViewById<EditText>(R.id.compose_subject_edit_text).setText(subject)
        compose.findViewById<EditText>(R.id.compose_message_edit_text).setText(body)
    }

    private fun send(compose: ComposeActivity) {
        val toolbar = compose.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar menu is inflated after setup, so the send item is absent at first and
        // performIdentifierAction would find nothing.
        waitUntil { toolbar.menu.findItem(R.id.item_menu_compose) != null }
        toolbar.menu.performIdentifierAction(R.id.item_menu_compose, 0)
    }

    @Test
    fun aMessageSentByTheTeacherToAStudentArrivesInTheStudentsInbox() {
        val mailbox = mailboxOf("teacher")
        val compose = composeFrom(mailbox)

        // The recipients: the school, then the role, then the student.
        compose.get().findViewById<View>(R.id.compose_to).performClick()
        // The recipient picker is built from the intent that the To field's click started.
        val recipients = Robolectric.buildActivity(RecipientActivity::class.java, shadowOf(compose.get()).nextStartedActivity).setup()
        val school = recipients.get().findViewById<AutoCompleteTextView>(R.id.auto_complete_text_activity_recipient_school)
        waitUntil { (school.adapter?.count ?: 0) > 0 }
        assertEquals("Example School", school.adapter.getItem(0))
        // The item listener is called directly with a null parent and a null view, so it must rely
        // on the position alone; position 0 is the school asserted above.
        school.onItemClickListener.onItemClick(null, null, 0, 0)
        val roles = recipients.get().findViewById<ChipGroup>(R.id.role_chip_group)
        waitUntil { roles.childCount > 0 }
        (0 until roles.childCount).map { roles.getChildAt(it) as Chip }.first { it.text == "Students" }.performClick()
        val users = recipients.get().findViewById<RecyclerView>(R.id.recipient_rv)
        // Waiting for one student's row first makes sure the list has loaded before the other row
        // is clicked.
        rowWith(users, "Sami Student")
        rowWith(users, "Sara Student").performClick()
        // The picker is torn down, and compose is paused and resumed as when returning to it; the
        // chip assertion below depends on compose's resume path having run.
        recipients.pause().stop().destroy()

        compose.pause().resume()
        assertEquals(listOf("Sara Student"), texts(compose.get().findViewById(R.id.compose_chip_group)))
        write(compose.get(), "Field trip forms", "Please bring the signed form tomorrow.")
        send(compose.get())
        waitUntil { compose.get().isFinishing }
        assertEquals("The message was sent", ShadowToast.getTextOfLatestToast())
        // The last send request must carry "1" as its recipients parameter.
        assertEquals("1", standIn.received.last { it.path.endsWith("mailbox/send") }.param("recipients"))

        // In the teacher's outbox; then the student, signed in on this device after the teacher
        // signs out, finds it in the inbox.
        assertTrue(texts(rowWith(listOf(mailbox.page<OutboxFragment>(1)), "Field trip forms")).contains("Sara Student"))
        (mailbox.requireActivity() as MainActivity).prefs.deletePrefsData()
        val inbox = listOf(mailboxOf("student").page<InboxFragment>(0))
        // A received row shows the sender and then the subject as its first two texts.
        assertEquals(listOf("Tariq Teacher", "Field trip forms"), texts(rowWith(inbox, "Field trip forms")).take(2))
    }

    @Test
    fun sendingWithNoRecipientShowsTheValidationError() {
        val compose = composeFrom(mailboxOf("teacher")).get()
        write(compose, "No one", "A message to nobody.")
        send(compose)
        val field = compose.findViewById<TextInputLayout>(R.id.text_input_layout_activity_compose_recipients)
        waitUntil { field.error != null }
        assertEquals("Pick at least one recipient", field.error.toString())
        // Using none over all requests shows that the validation stopped the send before any
        // request went out.
        assertTrue(standIn.received.none { it.path.endsWith("mailbox/send") })
    }

    @Test
    fun leavingComposeWithAMessageKeepsItAsADraft() {
        val mailbox = mailboxOf("teacher")
        val compose = composeFrom(mailbox).get()
        write(compose, "Exam dates", "The exams start on the 20th.")
        // With text written, going back opens BackComposeBottomSheet instead of closing the
        // screen.
        compose.onBackPressed()
        var sheet: BackComposeBottomSheet? = null
        // The sheet is looked up again on each poll, because it is added and gets its view
        // asynchronously.
        waitUntil {
            sheet = compose.supportFragmentManager.fragments.filterIsInstance<BackComposeBottomSheet>().firstOrNull()
            sheet?.view != null
        }
        sheet!!.requireView().findViewById<View>(R.id.button_bottom_sheet_back_compose_save).performClick()
        waitUntil { compose.isFinishing }
        assertEquals("The message was saved as a draft", ShadowToast.getTextOfLatestToast())
        // Drafts go through the same send endpoint and are told apart by the type parameter.
        assertEquals("draft", standIn.received.last { it.path.endsWith("mailbox/send") }.param("type"))

        // Page 2 is the drafts tab, and a draft row shows its subject and then its body first.
        val drafts = listOf(mailbox.page<DraftFragment>(2))
        assertEquals(listOf("Exam dates", "The exams start on the 20th."), texts(rowWith(drafts, "Exam dates")).take(2))
    }
}
