/*
 * Helpers for maps, LiveData refreshes and row colours. getBackgroundColorBasedOn cycles through
 * the colours by remainder, so with three colours position 4 gets the second one, and a negative
 * position throws.
 */
package com.dratelin.core.utils.android

import androidx.lifecycle.MutableLiveData
import com.dratelin.data.models.BackgroundColor

/**
 * The entries whose value is not null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.removeNull(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * As [removeNull], called with the map as its argument.
 */
@JvmName("removeNullOf")
fun <K, V> removeNull(map: Map<K, V?>): Map<K, V> = map.removeNull()

/**
 * Sets the value again, so observers see a change made inside it.
 */
fun <T> MutableLiveData<T>.notifyChanged() {
    // Reassigning the same object still counts as a new value, so observers run; this must be
    // called on the main thread.
    value = value
}

/**
 * As [notifyChanged], from a background thread.
 */
fun <T> MutableLiveData<T>.notifyChangedBackground() {
    postValue(value)
}

/**
 * The background colours in turn, by row position.
 */
fun getBackgroundColorBasedOn(position: Int): BackgroundColor =
    BackgroundColor.values()[position % BackgroundColor.values().size]
