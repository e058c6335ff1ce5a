/*
 * Handles "Discussion Room Comment" notifications by building a three-level back stack: the rooms
 * list, then the room details for roomId, then the comments for postId. Each navigate call pushes
 * onto the one before, so back leaves the comments, then the room, then the list. Null fields from
 * the parsed body become empty strings before they are put into the bundles.
 */
package com.dratelin.notigation

import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.navigation.NavController
import com.dratelin.data.models.notification.DiscussionCommentNotificationBody
import com.google.gson.Gson

class DiscussionCommentNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        return event.equals("Discussion Room Comment", ignoreCase = true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        val gson = Gson().fromJson(notificationBody, DiscussionCommentNotificationBody::class.java)

        // Navigate to discussion rooms
        navController.navigate(R.id.item_menu_activity_main_navigation_view_discussion_rooms)

        // Navigate to discussion details
        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_discussion_room_details,
            Bundle().apply {
                putString("title", gson.roomTitle ?: "")
                putString("roomId", gson.roomId ?: "")
            }
        )

        // Navigate to discussion comments
        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_discussion_room_comments,
            Bundle().apply {
                // The fromHtml overload that takes a mode flag exists from API 24 (N) on, so older
                // devices use the one-argument form. Both strip markup to plain text, so
                // "<b>Hi</b>" gives "Hi".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putString("title", Html.fromHtml(gson.commentTitle ?: "", Html.FROM_HTML_MODE_LEGACY).toString())
                } else {
                    putString("title", Html.fromHtml(gson.commentTitle ?: "").toString())
                }
                putString("postId", gson.postId ?: "")
                // closeValue and ApproveValue are put into the bundle as explicit null entries
                // rather than left out.
                putString("closeValue", null)
                putString("ApproveValue", null)
            }
        )
    }
}
