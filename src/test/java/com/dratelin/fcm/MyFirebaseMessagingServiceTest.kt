/*
 * Delivers push intents to the messaging service, then follows the posted notification's tap
 * through the splash into the main screen and checks where navigation lands. mainFromAPush does
 * the shared part: it asserts that exactly one notification carries the push's title. One test
 * checks that a mail push opens the message above the mailbox. The other checks that an unknown
 * event leaves the main destination in place.
 */
package com.dratelin.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.navigation.findNavController
import com.dratelin.StandInTest
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest : StandInTest() {

    /**
     * Signs the student in, delivers a push to the service as the messaging library starts it,
     * checks the system notification it posts, and starts what the notification's tap starts: the
     * splash, then the main screen it opens.
     */
    private fun mainFromAPush(event: String, body: String, uuid: String, title: String): MainActivity {
        // The student's session is in place before the service handles the push.
        signIn("student")
        val push = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("event", event)
            .putExtra("body", body)
            .putExtra("uuid", uuid)
            .putExtra("title", title)
        // create, then startCommand with flags 0 and start id 1, hands the intent to the service.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the intent the notification's PendingIntent wraps, so the splash starts
        // as a tap would start it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // The splash starts the main screen asynchronously. Peeking leaves that start queued for
        // the next line.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test
    fun aMailPushsNotificationOpensTheMessageBelowTheMailbox() {
        // The body's JSON carries the message id m-1, which must reach the details screen as
        // msgId, with INBOX as type.
        val main = mainFromAPush("mail", """{"message_id":"m-1","title":"Welcome back"}""", "n-3", "Welcome back")
        val navController = main.findNavController(R.id.fragment_activity_main_navigation)
        waitUntil { navController.currentDestination?.id == R.id.item_menu_activity_main_navigation_view_mailbox_details }
        val arguments = navController.currentBackStackEntry?.arguments!!
        assertEquals("m-1", arguments.getString("msgId"))
        assertEquals("INBOX", arguments.getString("type"))
        // After popping, the mailbox shows, so the details were pushed on top of it.
        navController.popBackStack()
        assertEquals(R.id.item_menu_activity_main_navigation_view_mailbox, navController.currentDestination?.id)
    }

    @Test
    fun aPushOfAnUnknownEventLeavesTheMainScreenWhereItIs() {
        val main = mainFromAPush("birthday", "{}", "n-1", "Happy birthday")
        val navController = main.findNavController(R.id.fragment_activity_main_navigation)
        // The status-update request shows the push was processed. Idling the main looper then runs
        // any navigation posted after it, before the destination is read.
        waitUntil { standIn.received.any { it.path.endsWith("/notifications/update_notificationLog_status") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_menu_activity_main_navigation_view_main, navController.currentDestination?.id)
    }
}
