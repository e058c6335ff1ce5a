/*
 * Wraps the default SharedPreferences in a new PrefsImpl on every call.
 */
package com.dratelin.core.utils.android

import android.content.Context
import androidx.preference.PreferenceManager
import com.dratelin.data.prefs.PrefsImpl

fun Context.prefs(): PrefsImpl {
    val sharePreference = PreferenceManager.getDefaultSharedPreferences(this)
    return PrefsImpl(sharePreference)
}
