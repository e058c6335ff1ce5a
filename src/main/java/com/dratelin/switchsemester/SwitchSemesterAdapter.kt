/*
 * Binds semester rows for a paged list, reading the row count and each row's data from the shared
 * view model instead of keeping its own list.
 */
package com.dratelin.switchsemester

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.switchsemester.databinding.RowSwitchSemstersBinding

internal class SwitchSemesterAdapter(private val viewModel: SwitchSemesterViewModel) :
    BasePagingAdapter<SwitchSemesterAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Relies on the base adapter having set inflater before any holder is created; the !!
        // throws if it is still null.
        val layoutInflater = inflater!!
        val binding = RowSwitchSemstersBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.switchSemesterListCount
    }

    internal inner class ViewHolder(
        binding: RowSwitchSemstersBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as RowSwitchSemstersBinding
            binding.switchSemesterItem = viewModel.getSemester(position)
            // The selected id is read again on every bind, so rebinding after the selection
            // changes updates each row.
            binding.selectedSemesterId = viewModel.getSelectedSemesterId()
            viewDataBinding?.executePendingBindings()
        }
    }
}
