/*
 * Supplies the driver home's shortcut rows. The count and each row's shortcut are read from the
 * view model's list on demand, so the adapter keeps no copy and a new list only shows once the
 * adapter is notified.
 */
package com.dratelin.home.driver

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDashboardShortcutBinding

/**
 * The driver's shortcuts, read from the view model as they are bound.
 */
class DriverRolesHomeAdapter(
    private val viewModel: DriverRolesHomeViewModel
) : BaseAdapter<DriverRolesHomeAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowDashboardShortcutBinding.inflate(inflater!!, parent, false))

    override fun getItemsCount() = viewModel.getShortcutCount()

    inner class ViewHolder(binding: RowDashboardShortcutBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDashboardShortcutBinding).shortcut = viewModel.getShortcut(position)
            // Applies the shortcut now so a recycled row never shows its previous item for a
            // frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
