/*
 * Context and text helpers that keep no state. getStringOrElse treats both null and 0 as no
 * resource, e.g. (0, "x") gives "x".
 */
package com.dratelin.core.utils.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.annotation.StringRes

/**
 * The string of [resId], or [fallback] when there is no such resource (null or 0).
 */
fun Context.getStringOrElse(@StringRes resId: Int?, fallback: String?): String? =
    if (resId == null || resId == 0) fallback else getString(resId)

/**
 * As [Context.getStringOrElse], for callers without a context receiver.
 */
@JvmName("getStringOrElseFor")
fun getStringOrElse(context: Context, @StringRes resId: Int?, fallback: String?): String? =
    context.getStringOrElse(resId, fallback)

/**
 * Whether [text] holds an Arabic letter.
 */
fun isContainsArabic(text: String): Boolean = text.any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC }

/**
 * Whether [url] is a web address.
 */
@Suppress("unused")
fun String.isCorrectUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

/**
 * Opens this address in the app that views it.
 */
fun String.openUrl(context: Context) {
    // NEW_TASK lets a context that is not an activity start the viewer. When no app handles the
    // address, startActivity throws ActivityNotFoundException. Uri.parse does not check that the
    // address is valid.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
