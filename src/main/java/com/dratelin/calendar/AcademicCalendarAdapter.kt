/*
 * Lists the view model's events, reading the count and each item by position from it rather than
 * holding a copy. Each holder keeps the event it shows and watches that event's property changes.
 * When the deleting state changes, the row swaps the menu button for a progress bar without a full
 * rebind.
 */
package com.dratelin.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.data.models.calendar.AcademicCalendarEvent

/**
 * The events the view model holds (one row for each day an event spans): title, start and
 * description, and for the event's creator the menu button, which a progress replaces while the
 * event is being deleted.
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

        private var event: AcademicCalendarEvent? = null
        private var isCreator = false
        private val more = view.findViewById<View>(R.id.image_view_row_academic_calendar_event_more)
        private val deletingChanged = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showDeleting()
        }

        override fun bind(position: Int) {
            // Holders are recycled, so the callback leaves the previous event before joining the
            // new one; otherwise a deletion of the old event would change this row.
            event?.removeOnPropertyChangedCallback(deletingChanged)
            val event = viewModel.getEvent(position)
            this.event = event
            event?.addOnPropertyChangedCallback(deletingChanged)
            isCreator = viewModel.isCreator(position)
            // adapterPosition is -1 once the row has been removed or is not yet laid out, and
            // clicks are then dropped.
            more.setOnClickListener { if (adapterPosition != -1) onItemClicked(it, this) }
            // isCreator must already be set for this call, because showDeleting reads it.
            showDeleting()
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_title).text = event?.title
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_start).text = event?.startDateLabel
            itemView.findViewById<TextView>(R.id.text_view_row_academic_calendar_event_description).text = event?.description
        }

        private fun showDeleting() {
            val isDeleting = event?.deleting == true
            // Example: a creator's idle row shows the menu button; while deleting, the button
            // hides and the progress bar shows; a non-creator never sees the button.
            more.visibility = if (isCreator && !isDeleting) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.progress_bar_row_academic_calendar_event_deleting).visibility =
                if (isDeleting) View.VISIBLE else View.GONE
        }
    }
}
