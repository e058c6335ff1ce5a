/*
 * Shows the view model's comments as paged rows, reading the count and each comment from the view
 * model. Each bind sets the comment, binds at once and decides whether the more button shows. A
 * tap on the more button goes to the item click listener, and a tap on retry goes to the view
 * model.
 */
package com.dratelin.discussionrooms.comments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.Prefs
import com.dratelin.discussionrooms.databinding.RowDiscussionCommentBinding

/**
 * The comments of a post. The more button shows for the comment's writer and for teachers; a
 * comment that could not be sent offers a retry.
 */
class DiscussionCommentsAdapter(
    private val activity: Activity,
    private val viewModel: DiscussionCommentsViewModel,
    private val prefs: Prefs
) : BasePagingAdapter<DiscussionCommentsAdapter.ViewHolder>() {

    /**
     * Falls back to the activity's inflater when the base adapter has none yet.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowDiscussionCommentBinding.inflate(inflater ?: activity.layoutInflater, parent, false))

    override fun getItemsCount(): Int = viewModel.commentCount

    inner class ViewHolder(private val binding: RowDiscussionCommentBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val comment = viewModel.getComment(position)
            binding.comment = comment
            binding.executePendingBindings()

            // True for the comment's writer, a teacher or a teacher supervisor. For a null
            // comment, only the role test can pass.
            val mayChange = comment?.creatorId == prefs.userId ||
                prefs.userRole == UserRole.TEACHER || prefs.userRole == UserRole.TEACHER_SUPERVISOR
            binding.imageViewRowDiscussionCommentMore.visibility =
                if (mayChange && comment?.isSent != true) View.VISIBLE else View.GONE
            binding.imageViewRowDiscussionCommentMore.setOnClickListener {
                if (adapterPosition != -1) onItemClicked(it, this)
            }
            binding.textViewRowDiscussionCommentRetry.setOnClickListener {
                // The position is read at tap time, not bind time, so retry targets the row's
                // current place after inserts or removals.
                if (adapterPosition != -1) viewModel.onCommentRetryClicked(adapterPosition)
            }
        }
    }
}
