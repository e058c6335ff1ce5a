/*
 * Draws the day strip from ScheduleViewModel. The row at selectedPosition is marked selected and
 * shown in the primary color, and all other rows use dark gray.
 */
package com.dratelin.schedule.days

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dratelin.core.adapter.BaseSingleSelectionAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.schedule.R
import com.dratelin.schedule.ScheduleViewModel

/**
 * The strip of schedule days; a click selects the day (the first one to start with).
 */
class DaysAdapter(private val viewModel: ScheduleViewModel) : BaseSingleSelectionAdapter<DaysAdapter.ViewHolder>() {

    override var selectedPosition: Int = 0

    /**
     * The !! throws if the base adapter's inflater is still null when a holder is created.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_schedule_day, parent, false))

    override fun getItemsCount(): Int = viewModel.getDaysCount()

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        private val textView: TextView = itemView.findViewById(R.id.text_view_row_schedule_day)

        override fun bind(position: Int) {
            textView.text = viewModel.getDay(position)
            // Compared on each bind, so a row's look changes only when that row is bound again.
            val selected = position == selectedPosition
            textView.isSelected = selected
            textView.setTextColor(
                ContextCompat.getColor(itemView.context, if (selected) R.color.colorPrimary else R.color.colorGrayDark)
            )
        }
    }
}
