/*
 * Drives a paging list of a parent's children. The adapter keeps no list of its own: the row count
 * and each row's child both come from the shared ParentChildViewModel, so every row shows whatever
 * the view model holds at that position.
 */
package com.dratelin.main.parent.adapter

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.main.databinding.RowParentChildListBinding
import com.dratelin.main.parent.ParentChildViewModel

class ParentChildListAdapter(private val viewModel: ParentChildViewModel) : BasePagingAdapter<ParentChildListAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowParentChildListBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getChildListCount()
    }

    inner class ViewHolder(binding: RowParentChildListBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowParentChildListBinding).child = viewModel.getChild(position)
            // Applies the new child at once, so a recycled row does not show the previous child
            // until the next frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
