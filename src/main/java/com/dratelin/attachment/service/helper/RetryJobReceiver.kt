/*
 * Handles the notification's cancel actions. For the clear-progress action it broadcasts the
 * service's stop action, limited to this app's package, and for any action it then cancels the
 * notification whose id came in the "notificationId" extra.
 */
package com.dratelin.attachment.service.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dratelin.attachment.service.FileUploadService

/**
 * The cancel buttons of the upload's notifications: on the progress notification it stops the
 * running upload, on the failure notification it clears the notification.
 */
class RetryJobReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_CLEAR_PROGRESS) {
            context.sendBroadcast(Intent(FileUploadService.STOP_SERVICE_BROADCAST_RECEIVER).setPackage(context.packageName))
        }
        // Without that extra the id is 0.
        NotificationHelper(context).cancel(intent.getIntExtra("notificationId", 0))
    }

    private companion object {
        const val ACTION_CLEAR_PROGRESS = "com.wave.ACTION_CLEAR_PROGRESS"
    }
}
