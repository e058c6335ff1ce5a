/*
 * Lists the users who can join a group. It reads both the count and each row's user from the view
 * model by position, so the rows always reflect the view model's current list. Each holder sets
 * its row's user and binds it at once.
 */
package com.dratelin.chat.groupusers

import android.view.ViewGroup
import com.dratelin.chat.databinding.RowThreadGroupUserBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * The users one can add to a group, from the view model by position, each with its pick.
 */
class ChatGroupUsersAdapter(private val viewModel: ChatGroupUsersViewModel) : BaseAdapter<ChatGroupUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowThreadGroupUserBinding.inflate(inflater!!, parent, false))

    override fun getItemsCount(): Int = viewModel.getUserCount()

    inner class ViewHolder(binding: RowThreadGroupUserBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            bind<RowThreadGroupUserBinding> {
                // The position is used as given, so it must match the view model's list at the
                // moment the row is bound.
                threadGroupUser = viewModel.getUser(position)
            }
            // Binding now rather than on the next frame stops a recycled row from briefly showing
            // the previous user's name and check.
            viewDataBinding?.executePendingBindings()
        }
    }
}
