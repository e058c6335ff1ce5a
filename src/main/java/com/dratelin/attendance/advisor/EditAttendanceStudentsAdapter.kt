/*
 * Shows the students of one attendance record in a paged RecyclerView, with one row of status
 * radio buttons per student. The adapter keeps no list of its own: the item count and each row's
 * student are read from EditAttendanceViewModel by position. Picking a status calls the matching
 * view-model method, which returns a LiveData of Resource. The row observes that LiveData, showing
 * or hiding one shared progress dialog on Loading and toasting the message on Error. The
 * left-with-permission button does not go through the view model; its position is handed to the
 * constructor callback.
 */
package com.dratelin.attendance.advisor

import android.app.ProgressDialog
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attendance.R
import com.dratelin.attendance.databinding.RowEditAttendanceBinding
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.data.models.user.AbsenceStatus
import com.dratelin.data.network.errorhandling.Resource

/**
 * The callback receives the adapter position at click time, not a student id.
 */
class EditAttendanceStudentsAdapter(
    private val viewModel: EditAttendanceViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val onLeftWithPermissionClicked: (studentPosition: Int) -> Unit
) : BasePagingAdapter<EditAttendanceStudentsAdapter.ViewHolder>() {

    /**
     * One dialog is shared by every row. It stays null until the adapter is attached, and until
     * then the ?. calls skip showing or dismissing it.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach builds a new dialog, replacing any earlier one.
        initProgressDialog()
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(context)
        // If context is null, the message is set to null.
        progressDialog?.setMessage(context?.getString(R.string.please_wait))
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflater must already be set when rows are created, because !! throws otherwise.
        val binding = RowEditAttendanceBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The count is delegated to the view model, so it always reflects the view model's current
     * data.
     */
    override fun getItemsCount(): Int {
        return viewModel.getItemsCount()
    }

    /**
     * Every row is redrawn because bind recomputes the enabled state from each student's status.
     */
    fun updateStudentStatus(studentId: String) {
        viewModel.updateStudentStatus(studentId)
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: RowEditAttendanceBinding) : BaseBindingViewHolder(binding) {

        /**
         * findViewById may return null. A button missing from the layout stays null, and the ?.
         * calls below then skip it.
         */
        private val radioButtonPresent: RadioButton? =
            itemView.findViewById(R.id.radio_button_row_take_attendance_present)
        private val radioButtonAbsent: RadioButton? =
            itemView.findViewById(R.id.radio_button_row_take_attendance_absent)
        private val radioButtonLate: RadioButton? =
            itemView.findViewById(R.id.radio_button_row_take_attendance_late)
        private val radioButtonExcused: RadioButton? =
            itemView.findViewById(R.id.radio_button_row_take_attendance_excused)
        private val radioButtonLeftWithPermission: RadioButton? =
            itemView.findViewById(R.id.radio_button_row_edit_attendance_left_with_permission)


        /**
         * Enabled state and listeners are reapplied on every bind because holders are recycled.
         * Without this reset, a row reused for another student would keep the previous student's
         * disabled buttons.
         */
        override fun bind(position: Int) {
            val absenceStatus = viewModel.getStudent(position)?.absenceStatus
            // A student who left with permission can no longer have their status changed
            if (absenceStatus == AbsenceStatus.LEFT_WITH_PERMISSION) {
                radioButtonAbsent?.isEnabled = false
                radioButtonExcused?.isEnabled = false
                radioButtonLate?.isEnabled = false
                radioButtonPresent?.isEnabled = false
                radioButtonLeftWithPermission?.isEnabled = false
            } else {
                radioButtonAbsent?.isEnabled = true
                radioButtonExcused?.isEnabled = true
                radioButtonLate?.isEnabled = true
                radioButtonPresent?.isEnabled = true
                radioButtonLeftWithPermission?.isEnabled = true
            }
            // adapterPosition is read when the click happens, not taken from bind's position, so a
            // row that has moved since binding still targets the right student. A value of -1
            // means the holder no longer stands for an item, so the click is ignored.
            radioButtonPresent?.setOnClickListener {
                val studentPosition = adapterPosition
                if (studentPosition != -1) {
                    val liveData = viewModel.onPresentSelected(studentPosition)
                    changeStatus(liveData)
                }
            }
            radioButtonAbsent?.setOnClickListener {
                val studentPosition = adapterPosition
                if (studentPosition != -1) {
                    val liveData = viewModel.onAbsentSelected(studentPosition)
                    changeStatus(liveData)
                }
            }
            radioButtonLate?.setOnClickListener {
                val studentPosition = adapterPosition
                if (studentPosition != -1) {
                    val liveData = viewModel.onLateSelected(studentPosition)
                    changeStatus(liveData)
                }
            }
            radioButtonExcused?.setOnClickListener {
                val studentPosition = adapterPosition
                if (studentPosition != -1) {
                    val liveData = viewModel.onExcusedSelected(studentPosition)
                    changeStatus(liveData)
                }
            }
            // Unlike the other buttons, this one starts no request itself; the callback decides
            // what happens.
            radioButtonLeftWithPermission?.setOnClickListener {
                val studentPosition = adapterPosition
                if (studentPosition != -1) {
                    onLeftWithPermissionClicked(studentPosition)
                }
            }

            // The student is looked up again here and given to the binding's user variable. A null
            // student is passed through as null.
            bind<RowEditAttendanceBinding> {
                it.user = viewModel.getStudent(position)
            }
        }

        /**
         * The observer is tied to lifecycleOwner's lifecycle, not to this row. It keeps receiving
         * updates after the row is recycled until that owner is destroyed.
         */
        private fun changeStatus(liveData: LiveData<Resource<*>>) {
            liveData.observe(lifecycleOwner, Observer { handleResource(it) })
        }

        private fun handleResource(resource: Resource<*>) {
            // Only Loading and Error are acted on. Every other Resource subtype falls into the
            // empty branch and changes nothing on screen.
            when (resource) {
                is Resource.Loading -> handleLoadingResource(resource)
                is Resource.Error<*> -> handleErrorResource(resource)
                else -> {
                }
            }
        }

        private fun handleLoadingResource(resource: Resource.Loading) {
            // For example, Loading(show = true) shows the dialog and a later Loading(show = false)
            // dismisses it. Because the dialog is shared, it can be dismissed by any row's
            // request.
            when (resource.show) {
                true -> progressDialog?.show()
                false -> progressDialog?.dismiss()
            }
        }

        private fun handleErrorResource(resource: Resource.Error<*>) {
            // The text comes from resource.error.resourceMessage and is shown as a long toast
            // using the adapter's context.
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        }
    }
}
