/*
 * Each accepted change starts a coroutine on the main dispatcher that hands the new trimmed query,
 * the raw text and the fragment to debounceSearch.
 */
package com.dratelin.support

import android.widget.SearchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a search only when the trimmed query differs from the last one searched for.
 */
class SupportQueryTextListener(
        private val scope: CoroutineScope,
        private val fragment: SupportFragment
) : SearchView.OnQueryTextListener {

    /**
     * Starting from "" means that text made only of spaces is ignored until other text is typed.
     */
    private var searchFor: String? = ""

    override fun onQueryTextChange(newText: String?): Boolean {
        val query = newText?.trim()
        if (query == searchFor) {
            return true
        }

        searchFor = query

        scope.launch(Dispatchers.Main) {
            debounceSearch(query, searchFor, newText, fragment)
        }

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling.
        return false
    }

}
