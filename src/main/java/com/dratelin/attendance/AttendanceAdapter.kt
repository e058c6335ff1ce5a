/*
 * Shows absence rows in a paged list, reading the item count and each item by position from
 * AttendanceViewModel. Each row's comment text is limited to three lines unless its item is
 * flagged expanded. Tapping a row flips that flag on the model object, reapplies the line limit,
 * asks the adapter to rebind the row and scrolls it into view. The expansion state lives on the
 * Absences items, so a recycled holder picks it up again when it binds.
 */
package com.dratelin.attendance

import android.view.ViewGroup
import com.dratelin.attendance.databinding.RowAttendanceBinding
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.data.models.attendance.Absences

class AttendanceAdapter(private val viewModel: AttendanceViewModel) :
    BasePagingAdapter<AttendanceAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The base adapter's inflater must already be set here, or the !! throws.
        val binding = RowAttendanceBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getAttendancesCount()
    }

    inner class ViewHolder(private val binding: RowAttendanceBinding) :
        BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val attendance = viewModel.getAttendance(position)
            // The line limit is set on every bind so that a recycled holder does not keep the
            // previous row's limit.
            handelCommentLabel(attendance)
            handelCommentLabelClick(attendance)
            (viewDataBinding as RowAttendanceBinding).attendanceItem = viewModel.getAttendance(position)
            viewDataBinding?.executePendingBindings()
        }

        private fun handelCommentLabel(attendance: Absences?) {
            if (attendance?.isExpanded == true) {
                // Int.MAX_VALUE in effect lifts the limit.
                binding.commentLabelValue.maxLines = Int.MAX_VALUE
            } else {
                binding.commentLabelValue.maxLines = COMMENT_LABEL_MAX_TEXT_LINES

            }
        }

        private fun handelCommentLabelClick(attendance: Absences?) {
            binding.root.setOnClickListener {
                // A null flag counts as collapsed, so the first tap expands; a null item makes the
                // tap change nothing.
                attendance?.isExpanded = !(attendance?.isExpanded?:false)

                handelCommentLabel(attendance)
                // adapterPosition is read at click time, so it gives the row's current position
                // even if rows moved since binding.
                notifyItemChanged(adapterPosition)
                (recyclerView)?.smoothScrollToPosition(adapterPosition)

            }
        }
    }

    private companion object {
        private const val COMMENT_LABEL_MAX_TEXT_LINES = 3
    }
}
