/*
 * Serves the upcoming VCR rows straight from TeacherHomeViewModel: the row count and each row's
 * item are read from the view model whenever they are needed, so the adapter keeps no list of its
 * own. Each view holder puts its item into the row binding and applies it at once.
 */
package com.dratelin.home.teacher

import android.view.ViewGroup

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDailyUpcomingVcrBinding

/**
 * The upcoming VCRs adapter
 * */
class TeacherHomeVcrAdapter(private val viewModel: TeacherHomeViewModel) : BaseAdapter<TeacherHomeVcrAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowDailyUpcomingVcrBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getVcrCount()
    }

    /**
     * The upcoming VCRs view holder
     * */
    inner class ViewHolder(binding: RowDailyUpcomingVcrBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as RowDailyUpcomingVcrBinding).vcrItem = viewModel.getVcr(position)
            // Applies the new vcrItem immediately instead of on the next frame, so a reused row
            // does not briefly show its previous item.
            viewDataBinding?.executePendingBindings()
        }
    }
}
