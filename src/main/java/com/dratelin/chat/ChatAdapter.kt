/*
 * Shows chat threads in a list. The adapter asks the view model for the thread count, inflates a
 * row binding for each view holder, and binds the thread at each position into it.
 */
package com.dratelin.chat

import android.view.ViewGroup
import com.dratelin.chat.databinding.RowThreadBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

class ChatAdapter(
        private val viewModel: ChatViewModel
) : BaseAdapter<ChatAdapter.ViewHolder>() {
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowThreadBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getThreadCount()
    }

    inner class ViewHolder(
            binding: RowThreadBinding
    ) : BaseBindingViewHolder(binding) {
        /**
         * The thread is read from the view model each time a row is bound, and
         * executePendingBindings applies it at once instead of on a later frame.
         */
        override fun bind(position: Int) {
            (viewDataBinding as RowThreadBinding).thread = viewModel.getThread(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
