/*
 * Shows the view model's digital libraries as a RecyclerView list. The row count is read from the
 * view model, and each row inflates RowDigitalLibraryBinding. On bind, a row fetches the library
 * at its position, gives it a background color derived from that position, and sends clicks on its
 * like, rate and open-in-browser views to onItemClicked.
 */
package com.dratelin.digitallibrary

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.utils.android.getBackgroundColorBasedOn
import com.dratelin.digitallibrary.databinding.RowDigitalLibraryBinding

internal class DigitalLibraryAdapter(
    private val viewModel: DigitalLibraryViewModel
) : BasePagingAdapter<DigitalLibraryAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The `!!` throws if inflater is still null when a row is created. attachToParent is false
        // because RecyclerView attaches rows itself.
        val binding = RowDigitalLibraryBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        // The count is read live from the view model on each call rather than cached in the
        // adapter.
        return viewModel.getLibrariesCount()
    }

    inner class ViewHolder(binding: RowDigitalLibraryBinding) : BaseBindingViewHolder(binding) {

        /**
         * These lookups are nullable, so a row layout without one of these views simply gets no
         * listener for it.
         */
        private val linearLayoutLike: View? = itemView.findViewById(R.id.linear_layout_row_digital_library_like)
        private val linearLayoutRate: View? = itemView.findViewById(R.id.linear_layout_row_digital_library_rate)
        private val buttonOpenInBrowser: Button? = itemView.findViewById(R.id.button_row_digital_library_open_in_browser)

        override fun bind(position: Int) {
            // Clicks are dropped while the holder has no adapter position, such as during removal.
            // All three listeners pass the clicked view and this holder, so the receiver tells the
            // actions apart by the view.
            linearLayoutLike?.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(it, this) }
            linearLayoutRate?.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(it, this) }
            buttonOpenInBrowser?.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(it, this) }

            with(viewDataBinding as RowDigitalLibraryBinding) {
                library = viewModel.getLibrary(position)
                // The color is written onto the library object itself and depends only on
                // position, so the same library gets a different color if it is rebound at another
                // position.
                library?.backgroundColor = getBackgroundColorBasedOn(position)
            }
            // Applies the binding at once, so a recycled row shows its new library before it is
            // drawn rather than on the next frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
