/*
 * Teacher counterpart of the student shortcut list, with the same row layout and binding steps,
 * reading the count and each shortcut from TeacherHomeViewModel.
 */
package com.dratelin.home.teacher

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.databinding.RowDashboardShortcutBinding

class TeacherHomeAdapter(
    private val viewModel: TeacherHomeViewModel
) : BaseAdapter<TeacherHomeAdapter.ViewHolder>() {

    init {
        // Runs once at construction, before any row is bound.
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowDashboardShortcutBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // Read on each call, so getShortcut must accept any position below this count.
        return viewModel.getShortcutCount()
    }

    inner class ViewHolder(binding: RowDashboardShortcutBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowDashboardShortcutBinding).shortcut = viewModel.getShortcut(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
