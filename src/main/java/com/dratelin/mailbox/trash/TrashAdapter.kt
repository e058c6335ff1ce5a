package com.dratelin.mailbox.trash

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.mailbox.databinding.TrashListRowItemBinding

class TrashAdapter(

    private val viewModel: TrashViewModel

) : BasePagingAdapter<TrashAdapter.ViewHolder>() {

    /**
     *  Get the view holder of this adapter.
     *  @param parent the parent view group the row view is inflated into
     *  @param viewType the type of the view
     *  @return viewHolder a new created ViewHolder
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TrashListRowItemBinding.inflate(
                inflater!!,
                parent,
                false
            )
        )
    }

    /**
     *  Get a count of trash to be loaded in recyclerView.
     *  @return int the number of items
     */
    override fun getItemsCount(): Int {
        return viewModel.trashCount
    }

    /**
     * Remove trash at specific position.
     *
     * @param position the position of the trash
     */
    fun removeItem(position: Int) {
        // The view model drops the item first, so the count already matches when the removal is
        // announced.
        viewModel.removeFromList(position)
        notifyItemRemoved(position)
    }

    /**
     * Get item id [Long] of specific element using his position
     * @param position is the position of item in adapter
     * @return item id
     */
    override fun getItemId(position: Int): Long {
        // Ids follow positions, so after a removal the later rows take new ids.
        return position.toLong()
    }

    /**
     * Get item view type [Int] of specific element using his position
     * @param position is the position of item in adapter
     * @return item view type
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused at the same position.
        return position
    }

    /**
     * The view holder for a trash message.
     */
    inner class ViewHolder(binding: TrashListRowItemBinding) : BaseBindingViewHolder(binding) {

        /**
         * Bind the trash data.
         */
        override fun bind(position: Int) {
            val castBinding = viewDataBinding as TrashListRowItemBinding

            // Skips trash and user on an empty list, since fetching a missing position would fail.
            if (viewModel.trashCount > 0) {
                castBinding.trash = viewModel.getSpecificTrash(position)
                castBinding.user = viewModel.localUser
            }
            // Binds at once so the row shows current data before it is drawn.
            viewDataBinding?.executePendingBindings()
        }
    }
}
