/*
 * Feeds a RecyclerView with active users across all schools, reading each row's data straight from
 * AdminHomeViewModel. getItemsCount uses allSchoolsActiveUsersCount, and getViewHolder inflates a
 * RowAllSchoolActiveUserBinding for each ViewHolder. bind sets the binding's topScoresSchoolGroup
 * variable to getAllSchoolActiveUser(position), so the count and that getter must stay in step for
 * every position the list shows.
 */
package com.dratelin.home.admin.allschoolsactiveusers

import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowAllSchoolActiveUserBinding

/**
 * The [AdminHomeAllSchoolActiveUsersAdapter] responsible for handling the logic of the Active Users in all school .
 *
 * @param viewModel The view model .
 */
internal class AdminHomeAllSchoolActiveUsersAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeAllSchoolActiveUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is forced non-null here, so creating a row fails with a
        // NullPointerException if it has not been set.
        val binding =
            RowAllSchoolActiveUserBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // There is no cached list; the size the RecyclerView sees is the view model's current
        // value.
        return viewModel.allSchoolsActiveUsersCount
    }

    inner class ViewHolder(binding: RowAllSchoolActiveUserBinding) : BaseBindingViewHolder(binding) {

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
            val binding = viewDataBinding as RowAllSchoolActiveUserBinding
            binding.topScoresSchoolGroup = viewModel.getAllSchoolActiveUser(position)
            // Flushes the pending binding right away, so the row shows the user for this position
            // before it is laid out.
            viewDataBinding?.executePendingBindings()
        }
    }
}
