/*
 * Gives the details screen's search a 500 ms pause before loading; the comparison after the pause,
 * not cancellation, is what drops an outdated reload.
 */
package com.dratelin.discussionrooms.details

import kotlinx.coroutines.delay

/**
 * Waits a moment after a change of the search text and then reloads the posts, unless the text
 * has changed again meanwhile ([searchFor] no longer matches [searchText]).
 */
internal suspend fun debounceSearch(
    searchText: String?,
    searchFor: String?,
    newText: String?,
    fragment: DiscussionDetailsFragment
) {
    delay(SEARCH_DELAY_MILLIS)
    // A fragment whose view was destroyed during the pause gets no reload.
    if (searchText != searchFor || fragment.view == null) return
    fragment.getDiscussionRooms()
}

private const val SEARCH_DELAY_MILLIS = 500L
