/*
 * Shows the view model's experiences as a list with one data-bound row per item. The adapter keeps
 * no copy of the data: it reads the count and each row's experience from the view model by
 * position whenever they are needed.
 */
package com.dratelin.profile.experiences

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.profile.databinding.ExperiencesListRowItemBinding

class ExperiencesAdapter(private val viewModel: ExperiencesViewModel) : BaseAdapter<ExperiencesAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = inflater!!
        val binding = ExperiencesListRowItemBinding
            .inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getExperiencesCount()
    }

    /**
     * The item is removed from the view model first, so the count RecyclerView reads after the
     * notification already leaves the row out.
     */
    fun removeItem(position: Int) {
        viewModel.removeFromList(position)
        notifyItemRemoved(position)
    }

    inner class ViewHolder(binding: ExperiencesListRowItemBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            // The cast holds because getViewHolder always builds holders with this binding type.
            val binding = this.viewDataBinding as ExperiencesListRowItemBinding
            binding.experiences = viewModel.getExperience(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
