/*
 * Supplies the rows of a RecyclerView of school active sections, with no list of its own: the
 * count and each item are read on demand from the shared AdminHomeViewModel. getViewHolder
 * inflates a data-binding row and wraps it in a ViewHolder, and bind fills that row's
 * activeSection variable for the given position. The view model's getter must therefore return an
 * item for every position below schoolActiveSectionCount.
 */
package com.dratelin.home.admin.activesections

import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowSchoolActiveSectionBinding

/**
 * The [AdminHomeSchoolActiveSectionsAdapter] responsible for handling the logic of the get Active Sections .
 *
 * @param viewModel The view model .
 */
internal class AdminHomeSchoolActiveSectionsAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeSchoolActiveSectionsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! assertion throws a NullPointerException if the adapter's inflater is still null
        // when a row is created.
        val binding =
            RowSchoolActiveSectionBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The count is read from the view model on each call, so it always matches what the view
        // model holds now.
        return viewModel.schoolActiveSectionCount
    }

    inner class ViewHolder(binding: RowSchoolActiveSectionBinding) : BaseBindingViewHolder(binding) {
        /**
         * The imageViewContentStatisticIcon .
         */
        private val imageViewContentStatisticIcon =
            itemView.findViewById<ImageView>(R.id.image_view_row_content_statistic_icon)

        /**
         * The cardViewContentStatistic .
         */
        private val cardViewContentStatistic =
            itemView.findViewById<CardView>(R.id.card_view_row_content_statistic)

        override fun bind(position: Int) {
            val binding = viewDataBinding as RowSchoolActiveSectionBinding
            binding.activeSection = viewModel.getSchoolActiveSection(position)
            // Applies the new binding at once rather than on the next frame, so a recycled row
            // never shows its old item.
            viewDataBinding?.executePendingBindings()
        }
    }
}
