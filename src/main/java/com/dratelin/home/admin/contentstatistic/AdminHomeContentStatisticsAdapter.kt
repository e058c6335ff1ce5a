/*
 * Shows the content statistics held by the view model as a list of rows. The row count and each
 * row's data are read from the view model by position, so each row shows what it holds when the
 * row is bound. Each row's layout is bound through data binding.
 */
package com.dratelin.home.admin.contentstatistic

import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowContentStatisticsBinding

class AdminHomeContentStatisticsAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeContentStatisticsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated unattached so that the RecyclerView can attach it itself.
        val binding = RowContentStatisticsBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getContentStatisticsCount()
    }

    inner class ViewHolder(binding: RowContentStatisticsBinding) :
        BaseBindingViewHolder(binding) {
        private var imageViewContentStatisticIcon: ImageView =
            itemView.findViewById(R.id.image_view_row_content_statistic_icon)
        private var cardViewContentStatistic: CardView =
            itemView.findViewById(R.id.card_view_row_content_statistic)

        override fun bind(position: Int) {
            (viewDataBinding as RowContentStatisticsBinding).statistics =
                viewModel.getContentStatistic(position)
            // Runs the binding at once, so a recycled row never shows the previous item's
            // statistics until the next frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
