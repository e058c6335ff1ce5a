/*
 * Runs as the Firebase push receiver, with its fields injected by Dagger. Each data payload
 * becomes one notification on a single channel. Its id, shared by the notification and its pending
 * intent, comes from the payload's uuid. Token refreshes run in a background scope only while the
 * user is signed in.
 */
package com.dratelin.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dratelin.R
import com.dratelin.core.Activities
import com.dratelin.core.intentTo
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.settings.SettingsRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Receives the pushes: each one is shown as a system notification whose tap opens the splash with
 * the push's event, body and uuid, which the main screen then routes to the event's screen. A new
 * device token is registered for the signed-in user.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var prefs: Prefs

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later token
     * refreshes still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Injection comes before super.onCreate so that prefs and settingsRepository are set
        // before any callback uses them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        // Sign-in registers the device; a token that changes later is sent again.
        if (prefs.loggedIn) {
            // runCatching drops a failed registration instead of letting it crash the service.
            scope.launch { runCatching { settingsRepository.notificationRegistration() } }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val intent = intentTo(this, Activities.Splash)
            .putExtra(EVENT_EXTRA, data[EVENT_KEY])
            .putExtra(BODY_EXTRA, data[BODY_KEY])
            .putExtra(UUID_EXTRA, data[UUID_KEY])
        // Example: two pushes with the same uuid get the same id, so the second replaces the first
        // notification and, through FLAG_UPDATE_CURRENT, its intent extras. Without a uuid, the
        // current time gives each push its own id.
        val id = (data[UUID_KEY] ?: System.currentTimeMillis().toString()).hashCode()
        val pendingIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O, and creating one whose id already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(data[TITLE_KEY])
            .setContentText(data[MESSAGE_KEY])
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(id, notification)
    }

    private companion object {
        /**
         * The *_KEY names are fields of the push payload, while the *_EXTRA names are the keys the
         * opened activity receives them under.
         */
        const val CHANNEL_ID = "notifications"
        const val EVENT_KEY = "event"
        const val BODY_KEY = "body"
        const val UUID_KEY = "uuid"
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
        const val EVENT_EXTRA = "notificationDataEventExtra"
        const val BODY_EXTRA = "notificationDataBodyExtra"
        const val UUID_EXTRA = "notificationDataUUIDExtra"
    }
}
