/*
 * Holds the selectable array for the list sheet and flips items' selected flags when rows are
 * clicked. Each flipped position is posted to changedPosition, so an observer can redraw just that
 * row.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.selection.Selectable

class ListBottomSheetViewModel(
    private val selectableArray: Array<Selectable>?
) : BaseViewModel() {

    private val _changedPosition = MutableLiveData<Int>()
    val changedPosition: LiveData<Int> = _changedPosition

    /**
     * Returns 0 when the array is null, so an empty list is shown instead of failing.
     */
    val itemsCount
        get() = selectableArray?.size ?: 0

    /**
     * Returns null when the array is null; a position outside the array throws.
     */
    fun getSelectable(position: Int): Selectable? {
        return selectableArray?.get(position)
    }

    fun getSelectable(selectedId: String?): Selectable? {
        return selectableArray?.find { it?.id == selectedId }
    }

    /**
     * Stays null until the first click, so the first click flips only the clicked item.
     */
    var lastSelectedPosition: Int? = null

    /**
     * Gives -1 when no item has the id, and null only when the array is null.
     */
    fun getSelectedItemPosition(selectedId: String?): Int? {
        return selectableArray
            ?.indexOfFirst { it?.id == selectedId }
    }

    private fun toggleSelected(position: Int) {
        selectableArray?.get(position)?.let {
            it.selected = !it.selected
        }
        // Each change is set on the main thread so observers refresh just this row; may be called from any thread.
        Handler(Looper.getMainLooper()).post { _changedPosition.value = position }
    }

    /**
     * Example: with last at 2, clicking 5 flips 2 off and 5 on, posts both positions and stores 5.
     * Clicking 5 again does nothing, and passing null flips the last item and clears the stored
     * position.
     */
    fun toggleClickedSelectable(position: Int?) {
        if (lastSelectedPosition != position) {
            lastSelectedPosition?.let {
                toggleSelected(it)
            }
            position?.let {
                toggleSelected(it)
            }

            lastSelectedPosition = position
        }
    }
}
