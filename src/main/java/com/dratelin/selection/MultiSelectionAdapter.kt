/*
 * Shows the view model's items in a RecyclerView with an extra "select all" row on top. Clicks
 * change selection state only in the view model, then redraw every row from it with
 * notifyDataSetChanged. Item positions are shifted by one because of the header.
 */
package com.dratelin.selection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.selection.databinding.RowMultiSelectionBinding

class MultiSelectionAdapter(private val viewModel: MultiSelectionViewModel) :
    BaseAdapter<BaseViewHolder>() {

    init {
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == R.layout.row_multi_selection_all) {
            // The view type is itself a layout resource id, so it is inflated directly.
            AllViewHolder(inflater?.inflate(viewType, parent, false))
        } else {
            SelectableViewHolder(RowMultiSelectionBinding.inflate(inflater!!, parent, false))
        }
    }

    // Row 0 is the "select all" row, so item rows are shifted by one
    override fun bind(holder: BaseViewHolder, position: Int) {
        // Adapter position 3 becomes item index 2, which is then used in getSelectable.
        super.bind(holder, position - 1)
    }

    override fun getItemsCount(): Int {
        // Three items give four rows. An empty or null list gives zero rows, so no header is
        // shown.
        return if (viewModel.itemsCount > 0) {
            viewModel.itemsCount + 1
        } else {
            viewModel.itemsCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return R.layout.row_multi_selection_all
        }
        return super.getItemViewType(position)
    }

    inner class SelectableViewHolder(
        binding: RowMultiSelectionBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowMultiSelectionBinding).selectable = viewModel.getSelectable(position)
            viewDataBinding?.executePendingBindings()
            itemView.setOnClickListener {
                // The unshifted adapter position is passed on, because toggleFilter subtracts the
                // header offset itself. For example, row 3 toggles item index 2.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.toggleFilter(adapterPosition)
                    // A full refresh keeps every row's binding in step with the changed flag.
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class AllViewHolder(itemView: View?) : BaseViewHolder(itemView) {

        override fun bind(position: Int) {
            itemView.setOnClickListener {
                // toggleAll may change every item, so every row must be rebound.
                viewModel.toggleAll()
                notifyDataSetChanged()
            }
        }
    }
}
