/*
 * Reads the connectivity state once, synchronously.
 */
package com.dratelin.core.utils.android

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
@Suppress("DEPRECATION")
fun Context.isConnected(): Boolean {
    // Looked up on every call; nothing is cached.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network means false.
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * The same as [isConnected].
 */
fun Context.isNetworkAvailable(): Boolean = isConnected()
