package com.dratelin.utils.views.fragments.listfragment

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.selection.Selectable

class ListViewModel(
    private val selectableArray: Array<Selectable>?,
) : BaseViewModel() {

    private val _changedPosition = MutableLiveData<Int>()
    val changedPosition: LiveData<Int> = _changedPosition

    var lastSelectedPosition: Int? = null

    fun getItemsCount(): Int {
        return selectableArray?.size ?: 0
    }

    fun getSelectable(position: Int): Selectable? {
        // Throws for a position outside the array; returns null only when there is no array.
        return selectableArray?.get(position)
    }

    fun getSelectable(selectedId: String?): Selectable? {
        selectableArray?.forEach {
            if (it.id == selectedId) {
                return it
            }
        }
        return null
    }

    /**
     * Returns null when there is no array, -1 when no id matches, otherwise the first matching
     * index.
     */
    fun getSelectedItemPosition(selectedId: String?): Int? {
        selectableArray?.forEachIndexed { index, selectable ->
            if (selectable.id == selectedId) {
                return index
            }
        } ?: return null
        return -1
    }

    private fun toggleSelected(position: Int) {
        // get the item on the given position
        val selectable = selectableArray?.get(position)
        // update the item status
        selectable?.let { it.selected = !it.selected }
        // notify about it
        Handler(Looper.getMainLooper()).post { _changedPosition.value = position }
    }

    /**
     * Clicking the already selected position does nothing, so a selection is never cleared by a
     * second click. A null position only deselects the previous item.
     */
    fun toggleClickedSelectable(position: Int?) {
        // check if item had not the same selection
        if (lastSelectedPosition != position) {
            // if not, just deselect the lastSelectedPosition which holds the index
            // of the previous selected
            lastSelectedPosition?.let { toggleSelected(it) }
            // select the new item that came from the user of the class
            position?.let { toggleSelected(it) }
            // re update the lastSelectedPosition
            lastSelectedPosition = position
        }
    }
}
