/*
 * Shows one row per entry in the skills list of the PublicProfileWrapper passed in, binding each
 * entry to a SkillsListRowItemBinding. The count and each row read the list from the wrapper at
 * call time instead of keeping a copy.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.SkillsListRowItemBinding

internal class SkillsPublicProfileAdapter(
        private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<SkillsPublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SkillsListRowItemBinding.inflate(
                inflater!!,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return publicProfileData?.profile?.skills?.size!!
    }

    inner class ViewHolder(binding: SkillsListRowItemBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as SkillsListRowItemBinding
            binding.skills = publicProfileData?.profile?.skills?.get(position)
            // Pushes the new skill into the row's views now rather than on the next frame, so a
            // recycled row never shows its previous skill.
            viewDataBinding?.executePendingBindings()
        }
    }
}
