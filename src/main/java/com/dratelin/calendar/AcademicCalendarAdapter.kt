package com.dratelin.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder

/**
 * The events the view model holds (one row for each day an event spans): title, start and
 * description.
 */
internal class AcademicCalendarAdapter(
    private val viewModel: AcademicCalendarViewModel
) : BaseAdapter<AcademicCalendarAdapter.ViewHolder>() {

    init {
        disableEmptyView()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_academic_calendar_event, parent, false))

    override fun getItemsCount(): Int = viewModel.getEventsCount()

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        override fun bind(position: Int) {
            val event = viewModel.getEvent(position)
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_title).text = event?.title
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_start).text = event?.startDateLabel
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_description).text = event?.description
        }
    }
}
