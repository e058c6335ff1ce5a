/*
 * Paging adapter for the switch-roles list that reads its item count, each row's role and the
 * current role from the shared view model and binds them into a row layout.
 */
package com.dratelin.switchroles

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.switchroles.databinding.RowSwitchRolesBinding

class SwitchRolesAdapter(private val viewModel: SwitchRolesViewModel) : BasePagingAdapter<SwitchRolesAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This throws if the base adapter's inflater is still null.
        val binding = RowSwitchRolesBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.switchRolesListCount
    }

    inner class ViewHolder(binding: RowSwitchRolesBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            val binding = viewDataBinding as RowSwitchRolesBinding
            binding.switchRolesItem = viewModel.getRole(position)
            binding.currentRole = viewModel.currentRole
            // Applies the bindings now so that a recycled row never shows its old role.
            viewDataBinding?.executePendingBindings()
        }
    }
}
