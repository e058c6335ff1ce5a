/*
 * Turns an announcement notification into navigation. matches() accepts the event name, and
 * executeWithNavController parses the JSON body with Gson and lets its url field pick the route.
 * With no url, it opens the announcements list and then pushes the details screen on top. With a
 * url, it opens the C_INSPIRE_LINK package if isAppInstalled reports it, and otherwise opens the
 * url. The reflective navigationContext property below supplies the Context these calls need.
 */
package com.dratelin.notigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.core.utils.android.openUrl
import com.dratelin.data.models.announcements.Announcement
import com.dratelin.data.models.announcements.AnnouncementWrapper
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.utils.isAppInstalled
import com.dratelin.data.utils.openApp
import com.google.gson.Gson

class AnnouncementNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        // The comparison ignores case, so "Announcement" and "ANNOUNCEMENT" both match.
        return event.equals("announcement", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        val gson = Gson().fromJson(notificationBody, AnnouncementNotificationBody::class.java)
        if (gson.url.isNullOrEmpty()) {
            // The list is navigated to first so the details screen, navigated to next, sits above
            // it on the back stack, and back returns to the list.
            navController.navigate(R.id.item_menu_activity_main_navigation_view_announcements)
            val args = Bundle()
            args.putString("announcementFragmentLabel", gson.title)
            args.putParcelable(
                "announcement",
                AnnouncementWrapper(Announcement(gson.announcementId))
            )
            navController.navigate(R.id.announcement_details, args)
        } else {
            // When a url is present it is used only if the package is not installed; an installed
            // package is opened instead and the url is ignored.
            if (isAppInstalled(navController.navigationContext, C_INSPIRE_LINK)) {
                openApp(navController.navigationContext, C_INSPIRE_LINK)
            } else {
                // Open a link from url field
                // or handle nothing
                gson.url?.openUrl(navController.navigationContext)
            }
        }
    }

    companion object {
        private const val C_INSPIRE_LINK = "com.dratelin.successpartner"
        const val OPEN_INSPIRE_LINK_TIME = 1_000L
    }
}

/**
 * The controller's context: navigation 2.3.0, which the build uses, keeps NavController's
 * getContext() package-private (public from 2.4 on).
 */
private val NavController.navigationContext: Context
    get() = NavController::class.java.getDeclaredMethod("getContext").apply { isAccessible = true }.invoke(this) as Context
