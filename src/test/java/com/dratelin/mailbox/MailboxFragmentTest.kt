/*
 * Checks the student's inbox rows and the message details. A row click must open
 * MailboxDetailsFragment in the main graph, showing the message's sender, subject and date and a
 * visible attachment download button.
 */
package com.dratelin.mailbox

import android.widget.TextView
import com.dratelin.laidOut
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.main.MainActivity
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailboxFragmentTest : MailboxTestSteps() {

    @Test
    fun theDrawerOpensTheInboxAndAMessageOpensItsDetails() {
        val mailbox = mailboxOf("student")
        val list = listOf(mailbox.page<InboxFragment>(0))
        val row = rowWith(list, "Homework for Sunday")
        // An inbox row's texts are the sender, the subject and the date, in that order.
        assertEquals(listOf("Tariq Teacher", "Homework for Sunday", "2026-12-01 09:30"), texts(row))
        assertTrue(texts(list.laidOut()).containsAll(listOf("School trip", "Adam Admin")))
        assertFalse("a message in the trash is not in the inbox", texts(list).contains("Old timetable"))

        // The click navigates the activity's main graph, which is what shownIn reads.
        row.performClick()
        val main = mailbox.requireActivity() as MainActivity
        var details: MailboxDetailsFragment? = null
        // The details screen may be shown before its message loads, so the poll waits for the
        // sender text rather than for the fragment alone.
        waitUntil {
            details = shownIn(main) as? MailboxDetailsFragment
            details?.view?.findViewById<TextView>(R.id.mailbox_details_from_details)?.text?.toString() == "Tariq Teacher"
        }
        val view = details!!.requireView()
        assertEquals("Homework for Sunday", view.findViewById<TextView>(R.id.mailbox_details_title).text.toString())
        assertEquals("2026-12-01 09:30", view.findViewById<TextView>(R.id.mailbox_details_date_details).text.toString())
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(R.id.button_mailbox_details_download_attachment_button).visibility)
    }
}
