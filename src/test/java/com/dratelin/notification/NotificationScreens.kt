/*
 * Opens the notification list the way a user does, by selecting the bottom bar's item, and waits
 * until the home slot holds a NotificationListFragment with a view.
 */
package com.dratelin.notification

import android.view.View
import com.dratelin.home.HomeTestSteps
import com.dratelin.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * From the home on the main screen, the bottom bar's notifications item; returns the notification
 * list's view. [beforeOpening] runs once the home shows.
 */
fun HomeTestSteps.openNotifications(main: MainActivity, beforeOpening: () -> Unit = {}): View {
    waitUntil { homeOf(main)?.view != null }
    beforeOpening()
    // Setting selectedItemId acts like tapping the item, so the bar's listener switches the home.
    main.findViewById<BottomNavigationView>(com.dratelin.main.R.id.bottom_navigation_view_fragment_main)
        .selectedItemId = R.id.item_menu_fragment_main_navigation_notification_list
    waitUntil { (homeOf(main) as? NotificationListFragment)?.view != null }
    return homeOf(main)!!.requireView()
}
