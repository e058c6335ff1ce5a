/*
 * Binds one data-binding row per interest in the public profile, reading each item by position
 * from the profile object it holds.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.InterestsListRowItemBinding

class InterestsPublicProfileAdapter(
        private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<InterestsPublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Relies on the base adapter's inflater being available. The row is inflated unattached to
        // the parent.
        val binding = InterestsListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The profile and its interests list must be non-null, or the !! throws. An empty list results
     * in no rows.
     */
    override fun getItemsCount(): Int = publicProfileData?.profile?.interests?.size!!

    inner class ViewHolder(binding: InterestsListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as InterestsListRowItemBinding).interests = publicProfileData?.profile?.interests?.get(position)
            // Pushes the interest into the views at once, so a recycled row does not show stale
            // content.
            viewDataBinding?.executePendingBindings()
        }
    }
}
