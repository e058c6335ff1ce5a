/*
 * Supplies rows for the admin classroom list: each row is inflated from RowVcrBinding and filled
 * with the item the view model holds at that position. Taps on the row's more icon are sent back
 * through onItemClicked.
 */
package com.dratelin.vcr.admin

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.VcrViewModel
import com.dratelin.vcr.databinding.RowVcrBinding

internal class VcrAdminAdapter(
    private val viewModel: VcrViewModel
) : VcrAdapter<VcrAdminAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowVcrBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The count is read from the view model on every call rather than cached, so it always
        // follows the list the view model currently holds.
        return viewModel.getVcrCount()
    }

    internal inner class ViewHolder(binding: RowVcrBinding) : BaseBindingViewHolder(binding) {

        private val imageViewMore: ImageView? = itemView.findViewById(R.id.image_view_row_vcr_more)

        override fun bind(position: Int) {
            imageViewMore?.setOnClickListener {
                // A tap can arrive after the holder was unbound or its row removed, so NO_POSITION
                // taps are dropped and onItemClicked never gets a stale row.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(it, this)
                }
            }
            (viewDataBinding as RowVcrBinding).vcrItem = viewModel.getVcr(position)
            // Applies the new item at once so a recycled row does not briefly show the previous
            // item's data.
            viewDataBinding?.executePendingBindings()
        }
    }
}
