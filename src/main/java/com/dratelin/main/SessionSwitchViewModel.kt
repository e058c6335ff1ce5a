/*
 * Holds the loaded switch targets for a screen that reads them by position. loadList wraps load
 * with progress events, replaces items with the listed ones and then emits the result, and
 * switchTo wraps any switch call the same way. Subclasses provide load, may filter with isListed,
 * and read rows through getItem and itemsCount.
 */
package com.dratelin.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.Resource
import kotlinx.coroutines.Dispatchers

/**
 * What the session can switch to (roles, semesters, schools), as a list that the rows read by
 * position, and the switch itself.
 */
abstract class SessionSwitchViewModel<T> : BaseViewModel() {

    private val items: MutableList<T> = arrayListOf()

    protected val itemsCount: Int
        get() = items.size

    protected fun getItem(position: Int): T = items[position]

    protected abstract suspend fun load(): BaseWrapper<List<T>>

    /** Whether a loaded item is listed; every one is unless a subclass filters. */
    protected open fun isListed(item: T): Boolean = true

    protected fun loadList(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeApiCall { load() }
        // Cleared on error too, so a failed reload shows no stale rows.
        items.clear()
        // With 5 items loaded and 2 rejected by isListed, itemsCount is 3 before the Success is
        // emitted.
        items.addAll(resource.element<BaseWrapper<List<T>>>()?.data.orEmpty().filter { isListed(it) })
        emit(resource)
        emit(Resource.Loading(false))
    }

    protected fun <R> switchTo(call: suspend () -> BaseWrapper<R>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(safeApiCall { call() })
        emit(Resource.Loading(false))
    }
}
