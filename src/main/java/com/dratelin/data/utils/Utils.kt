/*
 * Android helpers that open another app or fall back to its store page, find a non-loopback local
 * IP address, and resolve resource IDs by name for several resource types. The resource helpers
 * use Resources.getIdentifier, which returns 0 when no resource of that name and type exists.
 */
package com.dratelin.data.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.NavigationRes
import androidx.annotation.StringRes
import com.dratelin.data.R
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

fun openApp(context: Context, packageName: String) {
    // If the package is not installed, the user sees a toast and the store listing for that
    // package opens through an ACTION_VIEW intent.
    if (isAppInstalled(context, packageName))
        context.startActivity(
            context.packageManager.getLaunchIntentForPackage(packageName)
        )
    else {
        Toast.makeText(
            context,
            context.getString(R.string.not_installed),
            Toast.LENGTH_LONG
        ).show()
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
    }
}

/**
 * Presence is tested by requesting package info. A NameNotFoundException means the app is not
 * installed, and it is logged.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    return try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("error", "error can't find")
        false
    }
}

/**
 * Returns the first non-loopback address found across all interfaces. IPv4 is returned as is, and
 * IPv6 is uppercased without its scope suffix, so "fe80::1%wlan0" becomes "FE80::1". Any
 * exception, or no match at all, gives an empty string.
 */
fun getLocalIPAddress(): String {
    try {
        for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                if (!inetAddress.isLoopbackAddress) {
                    val sAddr = inetAddress.hostAddress
                    val isIPv4 = sAddr.indexOf(':') < 0

                    // An address without a colon counts as IPv4. An empty string falls into the
                    // else branch, which returns it unchanged as "".
                    return if (isIPv4 && sAddr.isNotEmpty()) sAddr else {
                        val delim = sAddr.indexOf('%') // drop IPv6 scope id suffix
                        if (delim < 0) sAddr.uppercase(Locale.getDefault())
                        else sAddr.substring(
                            0,
                            delim
                        ).uppercase(Locale.getDefault())
                    }
                }
            }
        }
    } catch (ignored: Exception) {
    } // exceptions are ignored
    return ""
}

fun String.toDrawableResource(context: Context): Int {
    return context.resources.getIdentifier(this, "drawable", context.packageName)
}

@StringRes
fun String.toStringResource(context: Context): Int {
    return context.resources.getIdentifier(this, "string", context.packageName)
}

@ColorRes
fun String.toColorResource(context: Context): Int {
    return context.resources.getIdentifier(this, "color", context.packageName)
}

@MenuRes
fun String.toMenuResource(context: Context): Int {
    return context.resources.getIdentifier(this, "menu", context.packageName)
}

@NavigationRes
fun String.toNavigationResource(context: Context): Int {
    // Navigation graphs are looked up under the "xml" resource type.
    return context.resources.getIdentifier(this, "xml", context.packageName)
}

@LayoutRes
fun String.toLayoutResource(context: Context): Int {
    return context.resources.getIdentifier(this, "layout", context.packageName)
}
