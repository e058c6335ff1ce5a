/*
 * Binds one data-binding row per ePortfolio entry in the public profile, taking each item by
 * position from the profile object passed in.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.EportListRowItemBinding

class EPortPublicProfileAdapter(
        private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<EPortPublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Depends on the base adapter's inflater already being set. The row is not attached to the
        // parent here.
        val binding = EportListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The profile and its ePortfolio list must both be non-null, or the !! throws. An empty
        // list simply yields no rows.
        return publicProfileData?.profile?.ePortfolio?.size!!
    }

    inner class ViewHolder(binding: EportListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as EportListRowItemBinding).eport = publicProfileData?.profile?.ePortfolio?.get(position)
            // Forces the bound entry onto the views now rather than on the next frame, which
            // matters when rows are recycled.
            viewDataBinding?.executePendingBindings()
        }
    }
}
