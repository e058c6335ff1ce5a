/*
 * Opens the virtual classroom screen, with no arguments and no body parsing, for "vcr" in any case
 * or for "Smart Classroom Comment".
 */
package com.dratelin.notigation

import androidx.navigation.NavController

class VCRNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        // The second check is case-sensitive, so "smart classroom comment" does not match.
        return event.equals("vcr", ignoreCase = true) || event.equals("Smart Classroom Comment", ignoreCase = false)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        navController.navigate(R.id.item_menu_activity_main_navigation_view_virtual_class_room)
    }
}
