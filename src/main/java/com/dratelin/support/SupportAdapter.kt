/*
 * Feeds support tickets into a paged list. The item count and each row's ticket are read from the
 * view model by position, so the adapter keeps no list of its own. When the view model's data
 * changes, the owner only has to notify the adapter.
 */
package com.dratelin.support

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.support.databinding.RowSupportBinding

class SupportAdapter(private val viewModel: SupportViewModel) : BasePagingAdapter<SupportAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflater comes from the base adapter and must be non-null here, or the !! throws.
        val binding = RowSupportBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getSupportCount()
    }

    inner class ViewHolder(binding: RowSupportBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowSupportBinding).supportTickets = viewModel.getSupportTicket(position)
            // This forces the binding to apply now, so the row shows its ticket before it is drawn
            // rather than on a later frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
