/*
 * Walks an admin through the send SMS form. The admin picks the school and the recipients, applies
 * a template, copies the message to guardians, sends it, and then finds the message in the SMS
 * report. Pickers open either as a list bottom sheet (pick) or as a list screen that navigates
 * back to the form (pickOnListScreen). Each time the form comes back, its view is new, so the
 * current fragment is looked up again and its school text awaited before any view is used. The
 * second test sends an empty form and expects both field errors and no send request.
 */
package com.dratelin.sms

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.rowWithText
import com.dratelin.vcr.shownDialog
import com.dratelin.vcr.viewWithText
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendSmsFragmentTest : StandInTest() {

    /**
     * Picks [title] in the list sheet that [fragment] opened.
     */
    private fun pick(fragment: Fragment, title: String) {
        val sheet = shownDialog<ListBottomSheetFragment>(fragment)
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.fragment_list_bottom_sheet_recycler_view)
        // The sheet's rows may fill after it shows, so the title is awaited before the click.
        waitUntil { texts(rows.laidOut()).contains(title) }
        rows.rowWithText(title).performClick()
    }

    /**
     * Picks [title] on the list screen that [form] opened, and gives back the form once it shows
     * again with the school it keeps.
     */
    private fun pickOnListScreen(form: Fragment, title: String): Fragment {
        // "MyListFragment" is matched by class name through screenNamed.
        val list = screenNamed(form, "MyListFragment")
        val rows = list.requireView().findViewById<RecyclerView>(R.id.fragment_list_recycler_view)
        waitUntil { texts(rows.laidOut()).contains(title) }
        rows.rowWithText(title).performClick()
        val shown = screenNamed(form, "SendSmsFragment")
        // The form shows "Example School" only once it is bound again, and that is the signal that
        // its views are ready.
        waitUntil { shown.requireView().findViewById<TextView>(R.id.fragment_send_sms_input_clickable_view_schools).text.toString() == "Example School" }
        return shown
    }

    private fun openSendSms(): Fragment {
        val send = openSmsScreen("admin", R.id.item_menu_activity_main_navigation_view_send_sms, "SendSmsFragment")
        // The school field fills in by itself after opening, so the form is ready when it reads
        // "Example School".
        waitUntil { send.requireView().findViewById<TextView>(R.id.fragment_send_sms_input_clickable_view_schools).text.toString() == "Example School" }
        return send
    }

    @Test
    fun anAdminSendsATemplateToAClassStudentAndHerGuardiansAndTheReportListsIt() {
        val opened = openSendSms()
        // Tapping the school field leads to the list screen, which pickOnListScreen handles.
        opened.requireView().findViewById<View>(R.id.fragment_send_sms_input_clickable_view_schools).performClick()
        val send = pickOnListScreen(opened, "Example School")
        send.requireView().findViewById<View>(R.id.fragment_send_sms_bttn_add_recipient).performClick()

        val recipients = screenNamed(send, "RecipientSmsFragment")
        val role = recipients.requireView().findViewById<View>(R.id.fragment_recipient_sms_input_clickable_view_role)
        // The role field stays disabled until it can be used, so it is awaited before the tap.
        waitUntil { role.isEnabled }
        role.performClick()
        pick(recipients, "Students")
        val users = recipients.requireView().findViewById<RecyclerView>(R.id.fragment_recipient_sms_recycler_view)
        // Picking "Students" loads the users list, which needs both students before one is chosen.
        waitUntil { texts(users.laidOut()).containsAll(listOf("Sara Student", "Sami Student")) }
        users.rowWithText("Sara Student").performClick()
        recipients.requireView().findViewById<View>(R.id.fragment_recipient_sms_bttn_done).performClick()

        val picked = screenNamed(send, "SendSmsFragment")
        // The form's view is made again on the way back; its events work once it is bound again.
        waitUntil { picked.requireView().findViewById<TextView>(R.id.fragment_send_sms_input_clickable_view_schools).text.toString() == "Example School" }
        picked.requireView().findViewById<View>(R.id.fragment_send_sms_input_clickable_view_template).performClick()
        val form = pickOnListScreen(picked, "Early closing")
        val view = form.requireView()
        waitUntil { view.findViewById<TextView>(R.id.fragment_send_sms_message).text.toString() == "The school closes early on Thursday at 12:00." }
        // Only the student picked before the template was applied remains a recipient chip.
        waitUntil { texts(view.findViewById<ChipGroup>(R.id.recipient_chip_group)) == listOf("Sara Student") }
        // The guardians section is shown for the picked student, which makes the copy-to-guardians
        // box reachable.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fragment_send_sms_guardians).visibility)
        view.findViewById<CheckBox>(R.id.fragment_send_sms_checkbox_copy_to_guardians).performClick()
        view.findViewById<View>(R.id.fragment_send_sms_bttn_send).performClick()

        val sheet = shownDialog<MessageBottomSheetFragment>(form)
        // One student plus her guardian by way of the copy gives "2 recipients", and the report
        // below lists "Sara Student, Gina Guardian".
        waitUntil { texts(sheet.requireView()).contains("The message was sent to 2 recipients") }
        viewWithText(sheet.requireView(), "Close")!!.performClick()

        // Opening the report again through the drawer signs in as "admin" a second time.
        val report = openSmsScreen("admin", R.id.item_menu_activity_main_navigation_view_sms_report, "SmsReportFragment")
        val rows = report.requireView().findViewById<RecyclerView>(R.id.fragment_sms_report_recycler_view)
        waitUntil { texts(rows.laidOut()).contains("The school closes early on Thursday at 12:00.") }
        val sent = texts(rows.rowWithText("The school closes early on Thursday at 12:00."))
        // The row's texts are passed as the assertion message, so a failure shows what the row
        // held.
        assertTrue(sent.toString(), sent.containsAll(listOf("Adam Admin", "Sara Student, Gina Guardian", "Sent")))
    }

    @Test
    fun sendingWithNoRecipientAndNoMessageShowsTheirErrors() {
        val send = openSendSms()
        val view = send.requireView()
        view.findViewById<View>(R.id.fragment_send_sms_bttn_send).performClick()

        // The recipient error is awaited; once it is set, the message error is checked straight
        // away.
        waitUntil { view.findViewById<TextView>(R.id.fragment_send_sms_recipient_txtView).error != null }
        assertEquals("Choose at least one recipient", view.findViewById<TextView>(R.id.fragment_send_sms_recipient_txtView).error.toString())
        assertEquals("Write the message", view.findViewById<TextInputLayout>(R.id.fragment_send_sms_input_layout_message).error.toString())
        // standIn.received is searched for any request path ending in "/sms/send_sms", and none
        // must exist: the empty form never sends.
        assertTrue(standIn.received.none { it.path.endsWith("/sms/send_sms") })
    }
}
