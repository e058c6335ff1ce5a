/*
 * Lists the preparations of a single week day. The row count and each row's content both come from
 * the view model, looked up by the day index fixed at construction. Showing another day therefore
 * needs a new adapter rather than a change to this one.
 */
package com.dratelin.weeklyplan

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.weeklyplan.databinding.RowPreparationBinding

class DayPreparationAdapter(
    private val viewModel: WeeklyPlanViewModel,
    private val selectedDayPosition: Int
) : BaseAdapter<DayPreparationAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPreparationBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getWeekDayPreparationCount(selectedDayPosition)
    }

    inner class ViewHolder(binding: RowPreparationBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as RowPreparationBinding
            // The day index selects the day and the row position selects the item within it; the
            // view model holds the data.
            binding.preparation = viewModel.getWeekDayPreparation(selectedDayPosition, position)
            // Applies the binding now, so a recycled row shows its new preparation before it is
            // measured instead of on the next frame.
            binding.executePendingBindings()
        }
    }
}
