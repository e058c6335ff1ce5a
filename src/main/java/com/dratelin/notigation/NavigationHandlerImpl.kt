/*
 * Tests every processor in the injected set, in its iteration order, and runs each one that
 * matches.
 */
package com.dratelin.notigation

import androidx.navigation.NavController

/**
 * Hands an event to every processor that matches it.
 */
class NavigationHandlerImpl(private val processors: Set<NavigationProcessor>) : NavigationHandler {

    override fun process(event: String, notificationBody: String?, navController: NavController) {
        // Every match runs, first with the event, then with the body and controller; if none
        // matches, nothing happens.
        processors.filter { it.matches(event) }.forEach {
            it.execute(event)
            it.executeWithNavController(notificationBody, navController)
        }
    }
}
