/*
 * Debounces a classroom search with a fixed 400 ms pause, comparing against the shared searchFor
 * reference so that only the most recently stored text triggers a reload.
 */
package com.dratelin.vcr

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

private const val SEARCH_DELAY_MILLIS = 400L

/**
 * Waits a moment and reloads [fragment]'s list when [searchFor] still holds [trimmedText] (no
 * newer text was typed meanwhile).
 */
@Suppress("UNUSED_PARAMETER")
suspend fun debounceSearch(
    trimmedText: String?,
    searchFor: Ref.ObjectRef<String?>,
    newText: String?,
    fragment: VcrFragment
) {
    delay(SEARCH_DELAY_MILLIS)
    // Example: ab then abc typed within 400 ms; if abc was stored in searchFor meanwhile, the call
    // for ab finds a mismatch and does nothing. A null view means the fragment's view is gone, so
    // nothing is reloaded.
    if (searchFor.element == trimmedText && fragment.view != null) {
        fragment.getVcrAdapter().resetPaging()
        fragment.getVirtualClassRooms()
    }
}
