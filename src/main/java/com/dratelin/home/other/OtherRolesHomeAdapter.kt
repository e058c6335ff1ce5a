/*
 * Lists dashboard shortcut rows for OtherRolesHomeViewModel, reading the item count and each row's
 * shortcut from the view model when asked. Animations are turned off at construction, in the same
 * way as the guardian shortcut adapter.
 */
package com.dratelin.home.other

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDashboardShortcutBinding

class OtherRolesHomeAdapter(
  private val viewModel: OtherRolesHomeViewModel
) : BaseAdapter<OtherRolesHomeAdapter.ViewHolder>() {

    init {
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Throws if inflater is still null. The row is inflated without being attached to parent.
        return ViewHolder(RowDashboardShortcutBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getShortcutCount()
    }

    inner class ViewHolder(
        binding: RowDashboardShortcutBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDashboardShortcutBinding).shortcut = viewModel.getShortcut(position)
            // Runs the pending binding right after the shortcut is set, so the recycled row
            // updates before it is drawn.
            viewDataBinding?.executePendingBindings()
        }
    }
}
