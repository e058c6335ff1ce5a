/*
 * Opens a mail notification as a two-step stack: first the mailbox, then the message details for
 * the parsed messageId and title. The type argument is always "INBOX", whatever the body holds.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.data.models.notification.MailboxNotificationBody
import com.google.gson.Gson

class MailNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        return event.equals("mail", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        val gson = Gson().fromJson(notificationBody, MailboxNotificationBody::class.java)

        // Navigate to mailbox
        navController.navigate(R.id.item_menu_activity_main_navigation_view_mailbox, null)

        // Navigate to mailbox details
        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_mailbox_details,
            Bundle().apply {
                // The details screen is pushed on top of the mailbox, so back returns to the
                // mailbox.
                putString("msgId", gson.messageId)
                putString("title", gson.title)
                putString("type", "INBOX")
            }
        )
    }
}
