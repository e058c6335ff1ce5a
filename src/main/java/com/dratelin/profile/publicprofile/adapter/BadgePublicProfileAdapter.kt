/*
 * Binds one data-binding row per badge in the public profile's badge list, reading straight from
 * the profile object it was given.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.BadgeListRowItemBinding

class BadgePublicProfileAdapter(
    private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<BadgePublicProfileAdapter.ViewHolder>() {
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Uses the base adapter's inflater, which must be set by this point. The row is inflated
        // without attaching to the parent, leaving placement to the list.
        val binding = BadgeListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The profile and its badges list must be non-null, or the !! throws. An empty list gives zero
     * rows.
     */
    override fun getItemsCount(): Int = publicProfileData?.profile?.badges?.size!!

    inner class ViewHolder(binding: BadgeListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as BadgeListRowItemBinding).badge = publicProfileData?.profile?.badges?.get(position)
            // Applies the new badge to the views immediately, so a recycled row does not briefly
            // show its previous badge.
            viewDataBinding?.executePendingBindings()
        }
    }
}
