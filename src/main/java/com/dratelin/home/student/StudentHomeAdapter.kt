/*
 * Lists the student dashboard shortcuts, one row per position, reading the count and each row's
 * shortcut from the view model on demand instead of keeping a copy.
 */
package com.dratelin.home.student

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDashboardShortcutBinding

class StudentHomeAdapter(
    private val viewModel: StudentHomeViewModel
) : BaseAdapter<StudentHomeAdapter.ViewHolder>() {

    init {
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Throws if the base adapter's inflater is unset; false lets the RecyclerView attach the
        // row itself.
        val binding = RowDashboardShortcutBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getShortcutCount()
    }

    inner class ViewHolder(
        binding: RowDashboardShortcutBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDashboardShortcutBinding).shortcut = viewModel.getShortcut(position)
            // Applies the new shortcut at once, so a recycled row never shows its earlier value.
            viewDataBinding?.executePendingBindings()
        }
    }
}
