/*
 * Passes SearchView text changes to a coroutine launched on the main dispatcher. It skips text
 * whose trimmed form equals the last value stored in the searchFor holder, which is shared with
 * the fragment.
 */
package com.dratelin.behaviours

import android.widget.SearchView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * searchFor is the holder created in onPrepareOptionsMenu; it is updated here before each launch.
 */
class DebounceQueryTextListener(private val searchFor: Ref.ObjectRef<String?>, private val scope: CoroutineScope, private val fragment: BehavioursFragment) : SearchView.OnQueryTextListener {
    // Ignores unchanged trimmed text, otherwise starts the debounced search on the main thread
    override fun onQueryTextChange(newText: String?): Boolean {
        val searchText = newText?.trim()
        // For example, after "cat", typing "cat " trims to "cat", matches, and launches nothing.
        if (searchText == searchFor.element) {
            return true
        }
        searchFor.element = searchText
        // Gets both the trimmed and the raw text, plus the shared holder and the fragment.
        scope.launch(Dispatchers.Main, block = DebounceSearchBlock(searchText, searchFor, newText,fragment))
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit to the SearchView's default handling;
        // onQueryTextChange returns true to mark the change as handled.
        return false
    }

}
