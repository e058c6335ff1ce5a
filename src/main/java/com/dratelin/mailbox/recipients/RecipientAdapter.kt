package com.dratelin.mailbox.recipients

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.mailbox.databinding.RecipientListRowItemBinding

class RecipientAdapter(
    private val viewModel: RecipientViewModel

) : BaseAdapter<RecipientAdapter.ViewHolder>() {

    /**
     *  Get the view holder of this adapter.
     *  @param parent the parent view group the row view is inflated into
     *  @param viewType the type of the view
     *  @return viewHolder a new created ViewHolder
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecipientListRowItemBinding.inflate(
                inflater!!,
                parent,
                false
            )
        )
    }

    /**
     *  Get a count of recipient users to be loaded in recyclerView.
     *  @return int the number of items
     */
    override fun getItemsCount(): Int {
        // The row count follows the filtered list, so it changes when the filter does.
        return viewModel.getFilteredRemoteRecipientUsersSize()
    }

    /**
     * The view holder for a recipient user.
     */
    inner class ViewHolder(binding: RecipientListRowItemBinding) : BaseBindingViewHolder(binding) {

        /**
         * Bind the recipient data.
         */
        override fun bind(position: Int) {
            val castBinding = viewDataBinding as RecipientListRowItemBinding
            // An absent role binds as an empty string, so the row never receives null.
            castBinding.role = viewModel.currentRole ?: ""

            // Skips the recipient on an empty list, since indexing at position would throw.
            if (viewModel.getFilteredRemoteRecipientUsersSize() > 0) {
                castBinding.recipient = viewModel.getFilteredRemoteRecipientUsers()[position]
            }
            viewDataBinding?.executePendingBindings()
        }
    }
}
