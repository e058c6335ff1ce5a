/*
 * Shows one row per selectable of the injected view model: the row count is read from the view
 * model, and each bound row asks it for the selectable at its position.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.utils.databinding.RowListBottomSheetBinding

/**
 * The rows of the list sheet, one a selectable of the view model.
 */
class ListBottomSheetAdapter(private val viewModel: ListBottomSheetViewModel) :
    BaseAdapter<ListBottomSheetAdapter.ViewHolder>() {

    /**
     * The !! requires BaseAdapter's inflater to be set before any holder is created; otherwise it
     * throws.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowListBottomSheetBinding.inflate(inflater!!, parent, false))

    override fun getItemsCount(): Int = viewModel.itemsCount

    inner class ViewHolder(binding: RowListBottomSheetBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowListBottomSheetBinding).selectable = viewModel.getSelectable(position)
            // executePendingBindings applies the new selectable at once, so a recycled row does
            // not keep the previous item's values until the next frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
