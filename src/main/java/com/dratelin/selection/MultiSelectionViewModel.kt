/*
 * Holds the filter array and flips selected flags on its items in place. getSelectable takes an
 * item index, while toggleFilter takes an adapter position.
 */
package com.dratelin.selection

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.selection.Selectable

class MultiSelectionViewModel(private val filters: Array<Selectable>?) : BaseViewModel() {

    val itemsCount: Int
        get() = filters?.size ?: 0

    fun getSelectable(position: Int): Selectable? {
        return filters?.get(position)
    }

    fun toggleFilter(position: Int) {
        val selectable = filters?.get(position - 1)
        selectable?.run { selected = !selected }
    }

    fun toggleAll() {
        // Clears all items only when every one is non-null and selected; otherwise selects all.
        // For example, two of three selected gives all three selected.
        if (filters?.all { it != null && it.selected } == true) {
            filters.forEach { it?.run { selected = false } }
        } else {
            filters?.forEach { it?.run { selected = true } }
        }
    }

    val selectedItems: Array<Selectable>?
        get() = filters?.filter { it?.selected == true }?.toTypedArray()
}
