/*
 * Lists the slots of one timetable on one day. The count and each slot come from
 * ScheduleViewModel, using the day and schedule positions fixed at construction.
 */
package com.dratelin.schedule.slots

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.schedule.R
import com.dratelin.schedule.ScheduleViewModel

/**
 * The slots of one timetable on one day.
 */
class SlotsAdapter(
    private val viewModel: ScheduleViewModel,
    private val dayPosition: Int,
    private val schedulePosition: Int
) : BaseAdapter<SlotsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_schedule_slot, parent, false))

    override fun getItemsCount(): Int = viewModel.getSlotCountBy(dayPosition, schedulePosition)

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        private val textViewCourse: TextView = itemView.findViewById(R.id.text_view_row_schedule_slot_course)
        private val textViewTime: TextView = itemView.findViewById(R.id.text_view_row_schedule_slot_time)
        private val colorView: View = itemView.findViewById(R.id.view_row_schedule_slot_color)

        override fun bind(position: Int) {
            // The slot may be null; the course text then becomes null and the time text empty.
            val slot = viewModel.getSlotBy(dayPosition, schedulePosition, position)
            textViewCourse.text = slot?.courseTitle
            // Missing times are skipped: a start of 08:00 and an end of 09:30 give "08:00 -
            // 09:30", a start alone gives "08:00", and no times give an empty text.
            textViewTime.text = listOfNotNull(slot?.startTime, slot?.endTime).joinToString(" - ")
            // A null color leaves whatever background the view already had.
            slot?.color?.let { colorView.setBackgroundColor(it) }
        }
    }
}
