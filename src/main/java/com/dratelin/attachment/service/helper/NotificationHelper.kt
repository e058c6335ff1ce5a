/*
 * Builds and posts the upload notifications through the system NotificationManager. The
 * constructor makes sure the channel exists, the two getNotification overloads return builders
 * that the caller may still change, and notify or cancel then act on a notification by its id.
 */
package com.dratelin.attachment.service.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dratelin.attachment.service.FileUploadService

/**
 * The upload's notifications, on the upload service's channel: one with the progress while the
 * files go up, one when the upload succeeded or failed.
 */
class NotificationHelper(private val context: Context) {

    /**
     * Looked up once per helper; every notify and cancel goes through it.
     */
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Channels exist only from API 26 on; creating one that already exists with the same
        // values does nothing, so each new helper may run this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(FileUploadService.CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * A notification of an upload in progress, [progress] percent done.
     */
    fun getNotification(title: String?, body: String?, progress: Int): NotificationCompat.Builder =
        NotificationCompat.Builder(context, FileUploadService.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText(body)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(MAX_PROGRESS, progress, false)

    /**
     * A notification of a finished upload ([succeeded] or not), opening [pendingIntent] when
     * tapped.
     */
    fun getNotification(
        title: String?,
        body: String?,
        succeeded: Boolean,
        pendingIntent: PendingIntent? = null
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, FileUploadService.CHANNEL_ID)
            .setSmallIcon(if (succeeded) android.R.drawable.stat_sys_upload_done else android.R.drawable.stat_notify_error)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

    /**
     * Posting again under the same id replaces the shown notification, so a builder with progress
     * 45 posted after one with 40 updates the same entry instead of adding a second.
     */
    fun notify(id: Int, builder: NotificationCompat.Builder) {
        manager.notify(id, builder.build())
    }

    fun cancel(id: Int) {
        manager.cancel(id)
    }

    private companion object {
        const val MAX_PROGRESS = 100
    }
}
