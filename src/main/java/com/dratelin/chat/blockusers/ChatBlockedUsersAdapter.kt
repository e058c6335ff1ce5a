package com.dratelin.chat.blockusers

import android.view.ViewGroup
import com.dratelin.chat.databinding.RowThreadBlockUserBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * The adapter class that responsible for handling the loading
 * of blocked users in thread
 *
 * @property viewModel The [ChatBlockedUsersViewModel] that hold all the data
 *
 * @see [BaseAdapter]
 */
class ChatBlockedUsersAdapter(
    private val viewModel: ChatBlockedUsersViewModel
) : BaseAdapter<ChatBlockedUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is read with a not-null assertion, so this throws if the base adapter has
        // not set it before the first view holder is created.
        val binding = RowThreadBlockUserBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The row count always comes from the view model, so the adapter keeps no copy of the list
        // and must be recreated or notified when that list changes.
        return viewModel.getBlockedUsersCount()
    }

    /**
     * View holder
     *
     * @param binding The data binding
     *
     * @see [BaseBindingViewHolder]
     */
    inner class ViewHolder(
        binding: RowThreadBlockUserBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowThreadBlockUserBinding).user = viewModel.getBlockedUser(position)
            // Forces the binding to apply now, so a recycled row never shows the previous user for
            // a frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
