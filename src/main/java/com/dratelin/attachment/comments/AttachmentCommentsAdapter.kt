/*
 * Shows one row per comment held by the view model, keeping no list of its own. The item count and
 * each row's comment are read from AttachmentCommentsViewModel when asked. Tapping a row's error
 * icon passes that row's current position to the view model's retry handler.
 */
package com.dratelin.attachment.comments

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attachment.R
import com.dratelin.attachment.databinding.RowAttachmentCommentBinding
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter

class AttachmentCommentsAdapter(
    private val viewModel: AttachmentCommentsViewModel
) : BasePagingAdapter<AttachmentCommentsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = RowAttachmentCommentBinding.inflate(inflater!!, parent, false)
        )
    }

    override fun getItemsCount(): Int {
        // The count is read live on each call, so it follows whatever the view model holds at that
        // moment.
        return viewModel.commentCount
    }

    inner class ViewHolder(binding: RowAttachmentCommentBinding) :
        BaseBindingViewHolder(binding) {

        private val imageViewError =
            itemView.findViewById<ImageView>(R.id.image_view_row_attachment_comment_error)

        override fun bind(position: Int) {

            (viewDataBinding as RowAttachmentCommentBinding)
                .setComment(viewModel.getComment(position))
            viewDataBinding?.executePendingBindings()

            imageViewError?.setOnClickListener {
                // The position is read at click time rather than captured in bind, and NO_POSITION
                // is skipped so a stale row never triggers a retry.
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.onCommentRetryClicked(adapterPosition)
                }
            }
        }
    }
}
