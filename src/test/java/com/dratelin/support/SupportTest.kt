/*
 * Robolectric tests of the admin's support tickets, with requests checked through what standIn
 * records. tickets() opens the list from the drawer and waits for the seeded tickets, addTicket()
 * taps the add button and returns the form the nav host shows, and pick() fills a drop-down the
 * way a tap on it would. The first test sends a ticket, then checks the list row, the request
 * parameters, the details screen and a posted reply, in that order. The second test checks that an
 * empty title blocks the request.
 */
package com.dratelin.support

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.support.add.AddSupportTicketFragment
import com.dratelin.support.details.SupportDetailsFragment
import com.dratelin.texts
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest : StandInTest() {

    /** The admin's tickets, opened from the drawer, once the seeded ones show. */
    private fun tickets(): SupportFragment {
        val support = openFromDrawer<SupportFragment>("admin", R.id.item_menu_activity_main_navigation_view_support)
        val list = support.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_support)
        // Waiting for both seeded titles means the first load has finished before any test taps
        // anything; containsAll passes whatever the row order.
        waitUntil { texts(list.laidOut()).containsAll(listOf("Mailbox does not load", "Export attendance")) }
        return support
    }

    private fun SupportFragment.addTicket(): AddSupportTicketFragment {
        requireView().findViewById<View>(R.id.floating_action_button_fragment_add_support).performClick()
        // The cast assumes the support screen lives in MainActivity; if it does not, the cast
        // throws ClassCastException.
        return (requireActivity() as MainActivity).shownInNavHost()
    }

    /** Picks the choice at [position] of the drop-down, as a tap on its list does. */
    private fun AutoCompleteTextView.pick(position: Int) {
        // The adapter may be set or filled after the view appears, so this waits until it holds
        // more than position items; a null adapter counts as empty.
        waitUntil { (adapter?.count ?: 0) > position }
        // Passing false turns filtering off, so setting the text neither opens the filtered
        // drop-down nor narrows its items.
        setText(adapter.getItem(position).toString(), false)
        // setText alone does not fire the item click, so the listener is called directly, with the
        // position also used as the id; this works only while the listener ignores its null parent
        // and view.
        onItemClickListener.onItemClick(null, null, position, position.toLong())
    }

    @Test
    fun aNewTicketOpensFromTheListTakesAReplyAndShowsIt() {
        val support = tickets()
        val main = support.requireActivity() as MainActivity
        val form = support.addTicket().requireView()
        // Positions 0 and 1 are what the sent type "bug" and module "courses" are checked against
        // below, so reordering either list breaks those asserts.
        form.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_type).pick(0)
        form.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_module).pick(1)
        form.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_title).setText("Report cards do not print")
        form.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_description).setText("Printing stops at page two.")
        form.findViewById<View>(R.id.button_fragment_add_ticket_upload).performClick()

        val back = main.shownInNavHost<SupportFragment>()
        val list = back.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_support)
        waitUntil { texts(list.laidOut()).contains("Report cards do not print") }
        // last takes the newest add_ticket request, which is the one this form just sent.
        val sent = standIn.received.last { it.path.endsWith("support/add_ticket") }
        assertEquals("bug", sent.param("type"))
        assertEquals("courses", sent.param("module"))
        assertEquals("1", sent.param("general_problem"))
        assertNull(sent.param("priority"))

        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Report cards do not print") }.performClick()
        // The details screen shows the type and module as labels, "Bug" and "Courses", although
        // they were sent as "bug" and "courses".
        val details = main.shownInNavHost<SupportDetailsFragment>()
        val view = details.requireView()
        waitUntil { texts(view).containsAll(listOf("Report cards do not print", "Printing stops at page two.", "Bug", "Courses", "Open")) }
        val replies = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_support_details_comments)
        // The reply is typed only once the comments list has an adapter, so the new reply has a
        // list to appear in.
        waitUntil { replies.adapter != null }
        view.findViewById<EditText>(R.id.edit_text_fragment_support_details_add_comment).setText("It happens on every printer.")
        view.findViewById<View>(R.id.relative_layout_fragment_support_details_add_comment_submit_parent).performClick()
        waitUntil { texts(replies.laidOut()).containsAll(listOf("Adam Admin", "It happens on every printer.")) }
        // Beyond the screen, standIn's own state must hold the new comment, which proves the reply
        // was stored and not only drawn locally.
        assertTrue(standIn.state.getAsJsonArray("support_comments").any {
            it.asJsonObject["body"].asString == "It happens on every printer."
        })
    }

    @Test
    fun aTicketWithoutTitleShowsTheValidationErrorAndIsNotSent() {
        val form = tickets().addTicket().requireView()
        form.findViewById<View>(R.id.button_fragment_add_ticket_upload).performClick()
        val title = form.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_title)
        // The error sits on the TextInputLayout two parents up, because the EditText's direct
        // parent is the layout's inner frame.
        assertEquals("Write the ticket's title", (title.parent.parent as TextInputLayout).error?.toString())
        // No add_ticket request may be recorded at all, so validation has to stop the send before
        // any call is made.
        assertFalse(standIn.received.any { it.path.endsWith("support/add_ticket") })
    }
}
