/*
 * Shows the days of the week as a single-selection list, with one row for each day the view model
 * reports. Each row gets both the selected index and its own index, so the layout binding can
 * compare them to mark the chosen day. The label is the day's weekDay value, and it is null when
 * the view model returns no day for that index.
 */
package com.dratelin.weeklyplan

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BaseSingleSelectionAdapter
import com.dratelin.weeklyplan.databinding.RowWeekDayBinding

class WeekDaysAdapter(private val viewModel: WeeklyPlanViewModel) :
    BaseSingleSelectionAdapter<WeekDaysAdapter.ViewHolder>() {

    /**
     * Starts at 0. The fragment reads this right after creating the adapter to choose which day's
     * preparations to show first.
     */
    override var selectedPosition: Int = 0

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowWeekDayBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getWeekDaysCount()
    }

    inner class ViewHolder(binding: RowWeekDayBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as RowWeekDayBinding
            binding.selectedPosition = selectedPosition
            binding.currentPosition = position
            val weekDay = viewModel.getWeekDay(position)
            binding.text = weekDay?.weekDay
            binding.executePendingBindings()
        }
    }
}
