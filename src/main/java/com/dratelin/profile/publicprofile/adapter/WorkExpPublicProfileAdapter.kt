/*
 * Shows one row per entry in the workExperience list of the PublicProfileWrapper passed in,
 * binding each entry to a WorkListRowItemBinding. The count and each row read the list from the
 * wrapper at call time instead of keeping a copy.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.WorkListRowItemBinding

internal class WorkExpPublicProfileAdapter(
        private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<WorkExpPublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WorkListRowItemBinding.inflate(
                inflater!!,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return publicProfileData?.profile?.workExperience?.size!!
    }

    inner class ViewHolder(binding: WorkListRowItemBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as WorkListRowItemBinding
            binding.workexp = publicProfileData?.profile?.workExperience?.get(position)
            // Pushes the new entry into the row's views now rather than on the next frame, so a
            // recycled row never shows its previous entry.
            viewDataBinding?.executePendingBindings()
        }
    }
}
