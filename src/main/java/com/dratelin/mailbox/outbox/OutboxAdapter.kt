/*
 * Feeds a paged RecyclerView list from OutboxViewModel. The count and each row's data are read
 * from the view model on demand, so the adapter keeps no list of its own, and removals go through
 * the view model before the adapter is notified.
 */
package com.dratelin.mailbox.outbox

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.mailbox.databinding.OutboxListRowItemBinding

class OutboxAdapter(private val viewModel: OutboxViewModel) : BasePagingAdapter<OutboxAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OutboxListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int = viewModel.outboxCount

    /**
     * The view model entry must go first so that outboxCount is already one lower when the removal
     * is announced.
     */
    fun removeItem(position: Int) {
        viewModel.removeFromList(position)
        notifyItemRemoved(position)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(binding: OutboxListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            val binding = viewDataBinding as OutboxListRowItemBinding
            if (viewModel.outboxCount > 0 && position < viewModel.outboxCount) {
                binding.outbox = viewModel.getSpecificOutbox(position)
            }
            viewDataBinding?.executePendingBindings()
        }
    }

}
