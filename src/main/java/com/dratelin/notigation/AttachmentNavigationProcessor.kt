/*
 * Opens the attachment details screen for an "attachment" notification, in any case, and passes
 * the parsed title and attachmentId as the "title" and "id" arguments.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.data.models.notification.AttachmentNotificationBody
import com.google.gson.Gson

class AttachmentNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        return event.equals("attachment", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        val gson = Gson().fromJson(notificationBody, AttachmentNotificationBody::class.java)
        // The app navigates straight to details, with no list screen pushed beneath it.
        navController.navigate(
            R.id.activity_navigation_fragment_main_attachment_details,
            Bundle().apply {
                putString("title", gson.title)
                putString("id", gson.attachmentId)
            }
        )
    }
}
