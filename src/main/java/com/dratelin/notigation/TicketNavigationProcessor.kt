/*
 * Sends "ticket" and "internal ticket" notifications, in any case, to the support screen.
 */
package com.dratelin.notigation

import androidx.navigation.NavController
import com.dratelin.data.models.notification.TicketNotificationBody
import com.google.gson.Gson

class TicketNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        return event.equals("ticket", ignoreCase = true) || event.equals("internal ticket", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        // The parsed body is never read, so both event names open the support screen with no
        // arguments.
        val gson = Gson().fromJson(notificationBody, TicketNotificationBody::class.java)
        navController.navigate(R.id.item_menu_activity_main_navigation_view_support)
    }
}
