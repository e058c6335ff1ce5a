/*
 * Binds each row of the take attendance list to the student at its position in
 * TakeAttendanceViewModel, which also supplies the item count. Each row's four radio buttons map
 * to statuses. A click sends the pick through onStatusSelected and observes the returned LiveData
 * with an empty observer tied to the fragment's lifecycle.
 */
package com.dratelin.attendance.teacher

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dratelin.attendance.R
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.data.models.user.AbsenceStatus

/**
 * The students of the chosen section and time slot, each with its status buttons; a pick is sent
 * through the view model at once.
 */
class TakeAttendanceStudentsAdapter(
    private val viewModel: TakeAttendanceViewModel,
    private val fragment: TakeAttendanceFragment
) : BasePagingAdapter<TakeAttendanceStudentsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_take_attendance, parent, false))

    override fun getItemsCount(): Int = viewModel.getStudentsCount()

    inner class ViewHolder(itemView: android.view.View) : BaseViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.text_view_row_take_attendance_name)
        private val buttons = mapOf(
            AbsenceStatus.PRESENT to itemView.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_present),
            AbsenceStatus.ABSENT to itemView.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_absent),
            AbsenceStatus.LATE to itemView.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_late),
            AbsenceStatus.EXCUSED to itemView.findViewById<RadioButton>(R.id.radio_button_row_take_attendance_excused)
        )

        override fun bind(position: Int) {
            // A missing student leaves the name empty and, matching no status, every button
            // unchecked.
            val student = viewModel.getStudent(position)
            name.text = student?.fullName
            buttons.forEach { (status, button) ->
                button.setOnClickListener(null)
                button.isChecked = student?.absenceStatus == status
                button.setOnClickListener {
                    // The position is read at click time, not captured in bind, because the row
                    // may have moved since. -1 means the row has no position any more, and the
                    // click is dropped.
                    val studentPosition = adapterPosition
                    if (studentPosition != -1) {
                        viewModel.onStatusSelected(studentPosition, status).observe(fragment, Observer { })
                    }
                }
            }
        }
    }
}
