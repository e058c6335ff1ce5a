/*
 * Keeps a single selection in selectedPosition and redraws only the rows whose selected state
 * changed.
 */
package com.dratelin.core.adapter

import android.view.View

/**
 * A [BaseAdapter] with one selected row: a click selects the clicked row and redraws both rows.
 */
abstract class BaseSingleSelectionAdapter<V : BaseViewHolder> : BaseAdapter<V>() {

    abstract var selectedPosition: Int

    override fun onItemClicked(view: View, holder: V) {
        // Saved so the old row can be redrawn as unselected: with row 2 selected, a click on row 5
        // redraws rows 2 and 5.
        val previous = selectedPosition
        selectedPosition = holder.adapterPosition
        notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
        super.onItemClicked(view, holder)
    }
}
