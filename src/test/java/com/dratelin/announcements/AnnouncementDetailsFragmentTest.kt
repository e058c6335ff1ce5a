/*
 * Checks that tapping the admin's announcement in a student's notifications opens the announcement
 * details. The announcements destination must sit behind the details, and the details' web view
 * must load the announcement's text.
 */
package com.dratelin.announcements

import android.webkit.WebView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.announcements.announcementsdetails.AnnouncementDetailsFragment
import com.dratelin.home.HomeTestSteps
import com.dratelin.notification.openNotifications
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnouncementDetailsFragmentTest : HomeTestSteps() {

    @Test
    fun theAdminsAnnouncementInTheNotificationsOpensItsDetails() {
        val main = logIn("student")
        val list = openNotifications(main).findViewById<RecyclerView>(R.id.recycler_view_fragment_notification_list)
        // Waits for four rows; in the seed data, the row at adapter position 2 is the admin's
        // announcement.
        waitForRows(list, 4)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val navController = main.findNavController(R.id.fragment_activity_main_navigation)
        waitUntil { navController.currentDestination?.id == R.id.announcement_details }
        // The back stack entry below the details must be the announcements screen.
        assertEquals(R.id.item_menu_activity_main_navigation_view_announcements, navController.previousBackStackEntry?.destination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)!!
        var details: AnnouncementDetailsFragment? = null
        // The destination id can change before the fragment and its view exist, so the test waits
        // for the view too.
        waitUntil {
            details = host.childFragmentManager.primaryNavigationFragment as? AnnouncementDetailsFragment
            details?.view != null
        }
        val webView = details!!.requireView().findViewById<WebView>(R.id.text_view_announcement_details)
        // Passes once the data loaded into the web view contains the announcement's phrase.
        waitUntil { shadowOf(webView).lastLoadData?.data?.contains("science museum") == true }
    }
}
