/*
 * Binds chat user rows for a RecyclerView, reading the row count and each row's Thread straight
 * from ChatUsersViewModel, so the list always mirrors the view model's current data.
 */
package com.dratelin.chat.users

import android.view.ViewGroup
import com.dratelin.chat.databinding.RowThreadBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

class ChatUsersAdapter(private val viewModel: ChatUsersViewModel) : BaseAdapter<ChatUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! means creating a holder throws if the base class has not set inflater yet.
        return ViewHolder(RowThreadBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getUserCount()
    }

    inner class ViewHolder(binding: RowThreadBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            bind<RowThreadBinding> {
                thread = viewModel.getUser(position)
            }
            // Applies the new thread variable now, so a recycled row never shows the previous user
            // for a frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
