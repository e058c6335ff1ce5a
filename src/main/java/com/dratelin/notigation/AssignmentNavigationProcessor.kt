/*
 * Sends homework and exam notifications to the assignments screen with a filter argument.
 * matches() stores the event it was given, so executeWithNavController on the same instance uses
 * the event from the last matches() call as the filter.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.data.models.notification.AssignmentNotificationBody
import com.google.gson.Gson

class AssignmentNavigationProcessor : NavigationProcessor {

    private companion object {
        private const val ASSIGNMENT_FILTER_KEY = "selectedFilter"
    }

    /**
     * This is overwritten by every matches() call, including calls that return false.
     */
    private var assignmentType: String? = null

    override fun matches(event: String): Boolean {
        assignmentType = event
        return event.equals("homework", ignoreCase = true) || assignmentType.equals("exam", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        val gson = Gson().fromJson(notificationBody, AssignmentNotificationBody::class.java)
        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_assignments,
            Bundle().apply {
                // capitalize upper-cases only the first character, so "homework" gives "Homework"
                // and "EXAM" stays "EXAM".
                putString(ASSIGNMENT_FILTER_KEY, assignmentType?.capitalize())
            }
        )
    }
}
