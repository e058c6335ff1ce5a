/*
 * Shows the view model's discussion rooms as paged rows. The adapter keeps no list of its own; it
 * reads the count and each room from the view model on every call.
 */
package com.dratelin.discussionrooms

import android.view.View
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.discussionrooms.databinding.RowDiscussionRoomBinding

/**
 * The discussion rooms of the list; the more button shows only where [canDelete] (the teacher's
 * own rooms).
 */
class DiscussionsAdapter(
    private val viewModel: DiscussionsViewModel,
    private val canDelete: Boolean
) : BasePagingAdapter<DiscussionsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowDiscussionRoomBinding.inflate(inflater!!, parent, false))

    /**
     * Because the count comes from the view model, the fragment must notify the adapter after that
     * list changes.
     */
    override fun getItemsCount(): Int = viewModel.getDiscussionRoomCount()

    inner class ViewHolder(private val binding: RowDiscussionRoomBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            binding.discussionRoom = viewModel.getDiscussionRoom(position)
            // Binds at once, so a reused row never shows the previous room until the next frame.
            binding.executePendingBindings()
            // Set on every bind, because rows are reused across positions.
            binding.relativeLayoutRowDiscussionRoomMore.visibility = if (canDelete) View.VISIBLE else View.GONE
            binding.imageViewRowDiscussionRoomMore.setOnClickListener {
                // -1 means the row has left the adapter, for example while it is being removed, so
                // the tap is dropped.
                if (adapterPosition != -1) onItemClicked(it, this)
            }
        }
    }
}
