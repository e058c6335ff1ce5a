/*
 * Forwards each changed, trimmed query from a SearchView to debounceSearch on the main dispatcher
 * of the given scope, and skips any text equal to the last one it forwarded.
 */
package com.dratelin.discussionrooms.details

import android.widget.SearchView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DebounceQueryTextListener(
        private val scope: CoroutineScope,
        private val fragment: DiscussionDetailsFragment
) : SearchView.OnQueryTextListener {

    /**
     * Starts empty, so typing "  " trims to "", matches this value and launches nothing.
     */
    private var searchFor: String? = ""

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView handle submission itself.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val searchText = newText?.trim()
        if (searchText == searchFor) {
            return true
        }

        // Set before launching, so the coroutine receives the current text as searchFor.
        searchFor = searchText

        scope.launch(Dispatchers.Main) {
            debounceSearch(
                    searchText = searchText,
                    searchFor = searchFor,
                    newText = newText,
                    fragment = fragment
            )
        }

        return true
    }

}
