/*
 * Lists the student's upcoming vcr items, one row per position, taking the count and each item
 * from the view model whenever the RecyclerView asks.
 */
package com.dratelin.home.student

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDailyUpcomingVcrBinding

class StudentHomeVcrAdapter(
    private val viewModel: StudentHomeViewModel
) : BaseAdapter<StudentHomeVcrAdapter.ViewHolder>() {

    /**
     * Unlike the shortcut adapters, this one does not call disableAnimations; inflater must be set
     * before any row is created.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowDailyUpcomingVcrBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getVcrCount()
    }

    inner class ViewHolder(
        binding: RowDailyUpcomingVcrBinding
    ) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as RowDailyUpcomingVcrBinding).vcrItem = viewModel.getVcr(position)
            // Pushes the bound item into the views immediately rather than on the next frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
