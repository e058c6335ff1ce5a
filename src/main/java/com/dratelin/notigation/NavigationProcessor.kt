/*
 * matches() decides whether a processor handles an event; both execute methods default to empty
 * bodies.
 */
package com.dratelin.notigation

import androidx.navigation.NavController

interface NavigationProcessor {

    fun matches(event: String): Boolean

    fun executeWithNavController(
        notificationBody: String?,
        navController: NavController
    ) {
    }

    fun execute(event: String) {
    }
}
