/*
 * Waits 500 ms, then reloads the behaviours only if the text it was made for is still the latest
 * search.
 */
package com.dratelin.behaviours

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Searches for [searchText] once typing has paused, unless the text changed again meanwhile.
 */
class DebounceSearchBlock(
    private val searchText: String?,
    private val searchFor: Ref.ObjectRef<String?>,
    private val newText: String?,
    private val fragment: BehavioursFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(DEBOUNCE_MILLIS)
        // searchFor holds the newest text: typing "ab" then "abc" within the delay makes the "ab"
        // block stop, and a destroyed view stops it too.
        if (searchText != searchFor.element || fragment.view == null) {
            return
        }
        fragment.getStudentBehaviours()
    }

    private companion object {
        const val DEBOUNCE_MILLIS = 500L
    }
}
