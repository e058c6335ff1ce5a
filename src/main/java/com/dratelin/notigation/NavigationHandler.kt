/*
 * Takes the nav controller with each call instead of holding one; the body may be null.
 */
package com.dratelin.notigation

import androidx.navigation.NavController

/**
 * Opens the screen that a notification event names.
 */
interface NavigationHandler {

    fun process(event: String, notificationBody: String?, navController: NavController)
}
