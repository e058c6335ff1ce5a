/*
 * Feeds the view model's school ambassador list to a RecyclerView without copying it. The row
 * count is viewModel.schoolAmbassadorsCount, and each bind fetches
 * viewModel.getSchoolAmbassador(position), so rows reflect the view model's contents at bind time.
 */
package com.dratelin.home.admin.schoolambassadors

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.dratelin.home.databinding.RowSchoolAmbassadorBinding

class AdminHomeSchoolAmbassadorsAdapter(
    private val viewModel: AdminHomeViewModel
) : BaseAdapter<AdminHomeSchoolAmbassadorsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! throws if the inherited inflater has not been set before a holder is created.
        val binding = RowSchoolAmbassadorBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.schoolAmbassadorsCount
    }

    inner class ViewHolder(binding: RowSchoolAmbassadorBinding) : BaseBindingViewHolder(binding) {

        private var imageViewContentStatisticIcon: ImageView? = itemView.findViewById(R.id.image_view_row_content_statistic_icon)
        private var cardViewContentStatistic: CardView? = itemView.findViewById(R.id.card_view_row_content_statistic)

        override fun bind(position: Int) {
            (viewDataBinding as RowSchoolAmbassadorBinding).schoolAmbassador = viewModel.getSchoolAmbassador(position)
            // The binding applies the new ambassador immediately instead of on the next frame, so
            // a reused row shows its new item before it is drawn.
            viewDataBinding?.executePendingBindings()
        }
    }

}
