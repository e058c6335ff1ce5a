/*
 * Exercises searching and filtering on the SMS report screen. The first test fills the search
 * screen's sender and recipient fields and expects the report, shown again, to keep only matching
 * messages. The second test narrows the report by status, resets the search, and checks from the
 * requests standIn received that the status filter survives the reset. Screens are found through
 * screenNamed because the navigation replaces them.
 */
package com.dratelin.sms

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SmsReportSearchTest : StandInTest() {

    @Test
    fun searchingTheReportBySenderAndRecipientKeepsTheirMessagesOnly() {
        val report = openSmsScreen("admin", R.id.item_menu_activity_main_navigation_view_sms_report, "SmsReportFragment")
        val rows = report.requireView().findViewById<RecyclerView>(R.id.fragment_sms_report_recycler_view)
        waitUntil { texts(rows.laidOut()).containsAll(listOf("School closes early on Thursday.", "Bring your lab coats tomorrow.")) }

        // The search is opened by calling onOptionsItemSelected with a RoboMenuItem, as a tap on
        // the menu item would.
        report.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_sms_report_search))
        val search = screenNamed(report, "SearchSearchSmsReportFragment")
        // The sender "tariq" is in lower case, and the filtered list below still keeps the
        // matching message.
        search.requireView().findViewById<EditText>(R.id.fragment_search_sms_report_sender).setText("tariq")
        search.requireView().findViewById<EditText>(R.id.fragment_search_sms_report_recipient).setText("Sara")
        search.requireView().findViewById<View>(R.id.fragment_search_sms_report_bttn_search).performClick()

        // After the search the report comes back as a new fragment, so its list is looked up
        // again.
        val filtered = screenNamed(report, "SmsReportFragment")
        val list = filtered.requireView().findViewById<RecyclerView>(R.id.fragment_sms_report_recycler_view)
        waitUntil {
            val shown = texts(list.laidOut())
            shown.contains("Bring your lab coats tomorrow.") && !shown.contains("School closes early on Thursday.")
        }
    }

    @Test
    fun theReportNarrowsToAStatusWhichTheSearchsResetKeeps() {
        val report = openSmsScreen("admin", R.id.item_menu_activity_main_navigation_view_sms_report, "SmsReportFragment")
        val rows = report.requireView().findViewById<RecyclerView>(R.id.fragment_sms_report_recycler_view)
        val statuses = report.requireView().findViewById<QuickFilterView>(R.id.fragment_sms_report_status_filter)
        // The status filter offers exactly "All", "Sent" and "Failed", and it is awaited before a
        // status is chosen.
        waitUntil { texts(statuses) == listOf("All", "Sent", "Failed") }
        statuses.setSelectedFilter("Failed")
        waitUntil { texts(rows.laidOut()).let { it.contains("Bring your lab coats tomorrow.") && !it.contains("School closes early on Thursday.") } }

        // The search's reset clears the report's filters but its status.
        report.onOptionsItemSelected(RoboMenuItem(R.id.item_menu_fragment_sms_report_search))
        val search = screenNamed(report, "SearchSearchSmsReportFragment")
        // before marks how many requests came in so far, so only requests made after the reset are
        // checked.
        val before = standIn.received.size
        search.requireView().findViewById<View>(R.id.fragment_search_sms_report_bttn_reset).performClick()
        // The search screen is popped by hand after the reset, which returns to the report and
        // makes it load again.
        search.findNavController().popBackStack()
        screenNamed(report, "SmsReportFragment")
        waitUntil { standIn.received.drop(before).any { it.path.endsWith("sms/sms_report") && it.param("p") == "1" } }
        // Among the new report requests, the first with "p" equal to "1" must still carry the
        // status "Failed".
        assertEquals("Failed", standIn.received.drop(before).first { it.path.endsWith("sms/sms_report") && it.param("p") == "1" }.param("status"))
    }
}
