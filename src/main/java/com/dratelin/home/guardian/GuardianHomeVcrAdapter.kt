/*
 * Shows upcoming VCR rows from GuardianHomeViewModel, reading the count and each item from the
 * view model on demand. Unlike the shortcut adapters, it does not call disableAnimations.
 */
package com.dratelin.home.guardian

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDailyUpcomingVcrBinding

class GuardianHomeVcrAdapter(
    private val viewModel: GuardianHomeViewModel
) : BaseAdapter<GuardianHomeVcrAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowDailyUpcomingVcrBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getVcrCount()
    }

    inner class ViewHolder(binding: RowDailyUpcomingVcrBinding) : BaseBindingViewHolder(
        binding
    ) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDailyUpcomingVcrBinding).vcrItem = viewModel.getVcr(position)
            // Runs the pending binding now, so a recycled row shows its new vcrItem before it is
            // drawn.
            viewDataBinding?.executePendingBindings()
        }
    }
}
