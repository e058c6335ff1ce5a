/*
 * Shows dashboard shortcut rows backed by GuardianHomeViewModel. The item count and each row's
 * shortcut are read from the view model on every call, so the adapter holds no copy of the data.
 */
package com.dratelin.home.guardian

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDashboardShortcutBinding

class GuardianHomeAdapter(
    private val viewModel: GuardianHomeViewModel
) : BaseAdapter<GuardianHomeAdapter.ViewHolder>() {

    init {
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Throws if inflater is still null. attachToRoot is false so the list attaches the row
        // itself.
        return ViewHolder(RowDashboardShortcutBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getShortcutCount()
    }

    inner class ViewHolder(binding: RowDashboardShortcutBinding) : BaseBindingViewHolder(
        binding
    ) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDashboardShortcutBinding).shortcut = viewModel.getShortcut(position)
            // Runs the pending binding now, so a recycled row shows its new shortcut before it is
            // drawn.
            viewDataBinding?.executePendingBindings()
        }
    }
}
