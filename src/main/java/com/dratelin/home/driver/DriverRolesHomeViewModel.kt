/*
 * Drivers' home reuses the shared shortcut loading and click handling, swapping only the
 * repository call and the key-to-destination map.
 */
package com.dratelin.home.driver

import android.app.Application
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.home.R
import com.dratelin.home.other.OtherRolesHomeViewModel

/**
 * The drivers' home: the other roles' home over the shortcuts the server gives drivers.
 */
class DriverRolesHomeViewModel(
    application: Application,
    userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    prefs: Prefs
) : OtherRolesHomeViewModel(application, userRepository, homeRepository, prefs) {

    /**
     * Only these two keys navigate; onShortcutClicked ignores any other key a driver shortcut
     * carries.
     */
    override val directions = mapOf(
        "call_student" to R.id.item_menu_activity_main_navigation_view_courses_driver_call_student,
        "announcements" to R.id.item_menu_activity_main_navigation_view_announcements
    )

    /**
     * Called from the base class's shortcuts block, so driver shortcuts go through the same
     * sorting, mapping and publishing.
     */
    override suspend fun loadShortcuts(): BaseWrapper<List<HomeShortcut>> = homeRepository.getDriverHome()
}
