/*
 * Binds one data-binding row per language listed in the public profile, taking each language by
 * position from the profile object passed in.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.databinding.LanguagesListRowItemBinding

class LanguagePublicProfileAdapter(
    private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<LanguagePublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Needs the inherited inflater to be set. The row is created without attaching it to the
        // parent.
        val binding = LanguagesListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The profile and its languages list must be non-null, or the !! throws. For example, two
     * languages give two rows.
     */
    override fun getItemsCount(): Int = publicProfileData?.profile?.languages?.size!!

    inner class ViewHolder(binding: LanguagesListRowItemBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            (viewDataBinding as LanguagesListRowItemBinding).language = publicProfileData?.profile?.languages?.get(position)
            // Runs the pending binding now, so the row shows this language before it is drawn.
            viewDataBinding?.executePendingBindings()
        }
    }
}
