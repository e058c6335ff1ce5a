/*
 * Shows education rows in a RecyclerView by reading the row count and each item directly from
 * EducationViewModel, so the view model's list is the only data store. Removing a row goes through
 * the view model first and then notifies the adapter.
 */
package com.dratelin.profile.education

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.profile.databinding.EducationListRowItemBinding

/**
 * Adapter class for the education list.
 *
 */
class EducationAdapter(private val viewModel: EducationViewModel) : BaseAdapter<EducationAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inherited inflater must already be set when holders are created, because the !!
        // throws on null.
        return ViewHolder(EducationListRowItemBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.getEducationsCount()
    }

    /**
     * Method to remove item from the list.
     *
     * @param position The item position to be removed
     */
    fun removeItem(position: Int) {
        // The view model list shrinks before notifyItemRemoved, so the count the adapter reads
        // next already matches the removal.
        viewModel.removeFromList(position)
        notifyItemRemoved(position)
    }

    inner class ViewHolder(binding: EducationListRowItemBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as EducationListRowItemBinding).education = viewModel.getEducation(position)
            viewDataBinding?.executePendingBindings()
        }
    }

}
