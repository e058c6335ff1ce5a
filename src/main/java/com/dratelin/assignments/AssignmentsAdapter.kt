/*
 * Binds the assignments list's rows to data the view model holds, so the adapter keeps no copy:
 * the count and each row are read from the view model on demand. One click listener per holder,
 * made once in init, serves both action buttons.
 */
package com.dratelin.assignments

import android.view.View
import android.view.ViewGroup
import com.dratelin.assignments.databinding.RowAssignmentsBinding
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter

/**
 * The assignments list's rows, read through the view model; the row's two action buttons report
 * their clicks to the item click listener with the button as the view.
 */
class AssignmentsAdapter(private val viewModel: AssignmentsViewModel) : BasePagingAdapter<AssignmentsAdapter.ViewHolder>() {

    override fun getItemsCount(): Int = viewModel.getAssignmentsCount()

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowAssignmentsBinding.inflate(inflater!!, parent, false))

    inner class ViewHolder(private val binding: RowAssignmentsBinding) : BaseBindingViewHolder(binding) {

        init {
            val onClick = View.OnClickListener { view ->
                val position = adapterPosition
                // A click can land while the row is being removed, when the position is
                // NO_POSITION; such clicks are dropped.
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    getOnItemClickListener()?.invoke(view, position)
                }
            }
            binding.buttonRowAssignmentAction.setOnClickListener(onClick)
            binding.buttonRowAssignmentSecondAction.setOnClickListener(onClick)
        }

        override fun bind(position: Int) {
            // The role and the item are applied together by executePendingBindings, so a recycled
            // row shows its new item at once instead of after the next pass.
            binding.currentRole = viewModel.getCurrentRole()
            binding.assignmentsItem = viewModel.getAssignment(position)
            binding.executePendingBindings()
        }
    }
}
