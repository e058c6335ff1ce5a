/*
 * Suspends for 500 milliseconds, then compares the two texts with Kotlin's ==, under which two
 * nulls count as equal, before asking the fragment to reload.
 */
package com.dratelin.support

import kotlinx.coroutines.delay

/**
 * Waits a moment after a change of the search text and then reloads the tickets from the first
 * page, unless the text searched for is not [query] or the screen's view is gone.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun debounceSearch(
    query: String?,
    searchFor: String?,
    newText: String?,
    fragment: SupportFragment
) {
    delay(SEARCH_DELAY_MILLIS)
    if (query != searchFor || fragment.view == null) return
    fragment.getSupport()
}

private const val SEARCH_DELAY_MILLIS = 500L
