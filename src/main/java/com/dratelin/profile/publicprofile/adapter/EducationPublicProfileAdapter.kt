/*
 * Binds one data-binding row per education entry of the public profile. On every bind it hides the
 * row's edit icon, so the rows only display entries.
 */
package com.dratelin.profile.publicprofile.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.R
import com.dratelin.profile.databinding.EducationListRowItemBinding

class EducationPublicProfileAdapter(
    private val publicProfileData: PublicProfileWrapper?
) : BaseAdapter<EducationPublicProfileAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Requires the inherited inflater to be set. The row is created unattached so the list can
        // place it.
        val binding = EducationListRowItemBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The profile and its educations list must be non-null, or the !! throws. For example, three
     * educations give three rows.
     */
    override fun getItemsCount(): Int = publicProfileData?.profile?.educations?.size!!

    inner class ViewHolder(binding: EducationListRowItemBinding) : BaseBindingViewHolder(binding) {

        /**
         * Looked up once per holder. It is null if the row layout lacks this id, and the hide step
         * is then skipped.
         */
        private val editImageView: ImageView? = itemView.findViewById(R.id.profile_skill_edit)

        override fun bind(position: Int) {
            // Hidden on every bind, so a recycled holder also keeps the icon gone.
            editImageView?.visibility = View.GONE
            (viewDataBinding as EducationListRowItemBinding).education = publicProfileData?.profile?.educations?.get(position)
            // Applies the education binding immediately so recycled rows show current data.
            viewDataBinding?.executePendingBindings()
        }
    }
}
