/*
 * Feeds the view model's school active user list to a RecyclerView without copying it. The row
 * count comes from viewModel.schoolActiveusersCount, and each bind fetches
 * viewModel.getSchoolActiveUser(position), so rows show what the view model holds when they are
 * bound.
 */
package com.dratelin.home.admin.schoolactiveusers

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowSchoolActiveUserBinding

class AdminHomeSchoolActiveUsersAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeSchoolActiveUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! throws if the inherited inflater is still null when a holder is requested.
        val binding = RowSchoolActiveUserBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.schoolActiveusersCount
    }

    inner class ViewHolder(binding: RowSchoolActiveUserBinding) : BaseBindingViewHolder(binding) {

        private var imageViewContentStatisticIcon: ImageView? = itemView.findViewById(R.id.image_view_row_content_statistic_icon)
        private var cardViewContentStatistic: CardView? = itemView.findViewById(R.id.card_view_row_content_statistic)

        override fun bind(position: Int) {
            (viewDataBinding as RowSchoolActiveUserBinding).topScoresSchool = viewModel.getSchoolActiveUser(position)
            // The binding applies the new item at once instead of on the next frame, so a reused
            // row never shows the previous position's data.
            viewDataBinding?.executePendingBindings()
        }
    }
}
