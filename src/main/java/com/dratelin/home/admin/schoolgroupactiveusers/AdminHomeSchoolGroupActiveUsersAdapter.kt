/*
 * Shows the school group's active users as a RecyclerView list whose size and rows are both read
 * from AdminHomeViewModel, so the adapter keeps no list of its own. Each ViewHolder fetches the
 * user for its position at bind time and hands it to the row's data binding.
 */
package com.dratelin.home.admin.schoolgroupactiveusers

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowSchoolGroupActiveUserBinding

class AdminHomeSchoolGroupActiveUsersAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeSchoolGroupActiveUsersAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! throws if the inherited inflater is still null when RecyclerView asks for a new
        // holder.
        val binding = RowSchoolGroupActiveUserBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The adapter holds no items, so getSchoolGroupActiveUser must accept every position below
        // this count.
        return viewModel.schoolGroupActiveUsersCount
    }

    inner class ViewHolder(binding: RowSchoolGroupActiveUserBinding) : BaseBindingViewHolder(binding) {

        private val imageViewContentStatisticIcon = itemView.findViewById<ImageView>(R.id.image_view_row_content_statistic_icon)
        private val cardViewContentStatistic = itemView.findViewById<CardView>(R.id.card_view_row_content_statistic)

        override fun bind(position: Int) {
            (viewDataBinding as RowSchoolGroupActiveUserBinding).topScoresSchoolGroup =
                    viewModel.getSchoolGroupActiveUser(position)
            // Applies the binding now rather than on the next frame, so the row is measured with
            // the new user's data.
            viewDataBinding?.executePendingBindings()

        }
    }

}
