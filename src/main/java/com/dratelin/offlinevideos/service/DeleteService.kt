/*
 * Handles each start request on its own. It reads the uri, deletes by file path or through the
 * content resolver, and then stops that request whatever happened.
 */
package com.dratelin.offlinevideos.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import java.io.File

/**
 * Deletes the temporary copy of a video ("tempUri" extra) that the offline videos screen made to
 * share or play it, once the screen is gone, then stops.
 */
class DeleteService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing, empty or literal "null" extra means there is nothing to delete.
        val tempUri = intent?.getStringExtra("tempUri")?.takeIf { it.isNotEmpty() && it != "null" }?.let(Uri::parse)
        if (tempUri != null) {
            try {
                // File uris are removed on disk by path; other schemes go to the content resolver.
                if (tempUri.scheme == "file") File(tempUri.path.orEmpty()).delete()
                else contentResolver.delete(tempUri, null, null)
            } catch (exception: Exception) {
                // Already gone, or not ours to delete.
            }
        }
        // Stopping by startId keeps the service alive while a later start is still pending.
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
