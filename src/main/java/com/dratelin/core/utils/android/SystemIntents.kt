/*
 * Opens the system's details screen for this app, naming the app through a package URI built from
 * the context's package name.
 */
package com.dratelin.core.utils.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Screens of the system that the app opens.
 */
object SystemIntents {

    /**
     * The system settings of this app, e.g. to grant a permission denied for good.
     */
    fun startAppSettingsIntent(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // The new-task flag lets this start from a context that is not an activity, such as the
        // application context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
