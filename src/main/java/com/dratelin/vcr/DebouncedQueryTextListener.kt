/*
 * Turns search-box edits into calls to debounceSearch: each edit whose trimmed text is new is
 * recorded in a shared ref and handed on, together with the raw text, inside a main-thread
 * coroutine.
 */
package com.dratelin.vcr

import android.widget.SearchView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebouncedQueryTextListener(
    private val scope: CoroutineScope,
    private val fragment: VcrFragment
) : SearchView.OnQueryTextListener {
    private val searchFor: Ref.ObjectRef<String?> = Ref.ObjectRef<String?>().apply {
        element  = ""
    }

    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        val trimmedText = newText?.trim()
        // Text that trims to the last stored value, such as an added trailing space, returns early
        // without launching anything.
        if (trimmedText == searchFor.element) return true
        searchFor.element = trimmedText
        scope.launch(Dispatchers.Main) { debounceSearch(trimmedText, searchFor, newText, fragment) }
        return true
    }

}
