/*
 * Paging list adapter whose rows take all their data from the view model. The item count is
 * inboxCount, and each row binds the inbox at its position. Removing a row drops it from the view
 * model before the list is notified, so the count and the shown rows stay in step.
 */
package com.dratelin.mailbox.inbox

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.mailbox.databinding.InboxListRowItemBinding

class InboxAdapter(private val viewModel: InboxViewModel) :
    BasePagingAdapter<InboxAdapter.ViewHolder>() {
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InboxListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.inboxCount
    }

    fun removeItem(position: Int) {
        viewModel.removeFromList(position)
        notifyItemRemoved(position)

    }

    inner class ViewHolder(binding: InboxListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            bind<InboxListRowItemBinding> {
                // Skips stale positions. For example, a row asked to bind position 5 when the
                // count is 5 keeps whatever inbox it showed before.
                if (viewModel.inboxCount > 0&&position<viewModel.inboxCount){
                    inbox = viewModel.getSpecificInbox(position)
                }
            }
        }
    }

}
