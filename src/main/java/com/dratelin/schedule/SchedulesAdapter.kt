/*
 * Shows one day's schedules as rows, each binding a LocalSchedule and nesting a SlotsAdapter for
 * that schedule's slots. Counts and rows are read from ScheduleViewModel by the fixed day position
 * on every call, so getSchedules must have filled its days first.
 */
package com.dratelin.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.schedule.databinding.RowScheduleBinding
import com.dratelin.schedule.slots.SlotsAdapter

class SchedulesAdapter(
    private val viewModel: ScheduleViewModel,
    private val selectedDayPosition: Int
) : BaseAdapter<SchedulesAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowScheduleBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getScheduleCountBy(selectedDayPosition)
    }

    inner class ViewHolder(binding: RowScheduleBinding) : BaseBindingViewHolder(binding) {

        /**
         * Looked up once per holder and reused on every bind.
         */
        private val recyclerView: RecyclerView? = itemView.findViewById(R.id.recycler_view_row_schedule)

        override fun bind(position: Int) {
            (viewDataBinding as RowScheduleBinding).schedule = viewModel.getScheduleBy(selectedDayPosition, position)
            viewDataBinding?.executePendingBindings()
            // A new adapter per bind makes a recycled row show the slots of its current position,
            // not its previous one.
            recyclerView?.adapter = SlotsAdapter(viewModel, selectedDayPosition, position)
        }
    }
}
