/*
 * Binds driver student rows in a RecyclerView. Row data comes from DriverCallStudentViewModel
 * through childListCount and getChild. A call or cancel button tap sets a loading or cancelling
 * flag on that child, redraws the row, and passes the click to the base adapter's onItemClicked.
 */
package com.dratelin.callchildren.driver

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratelin.callchild.R
import com.dratelin.callchild.databinding.RowCallStudentListBinding
import com.dratelin.callchildren.base.BaseCallStudentListAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

import com.google.android.material.button.MaterialButton

class DriverCallStudentListAdapter(
    private val viewModel: DriverCallStudentViewModel
) : BaseCallStudentListAdapter<DriverCallStudentListAdapter.ViewHolder>() {

    override fun getItemsCount(): Int {
        return viewModel.childListCount
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflater must be set before any holder is created, or the !! throws
        // NullPointerException.
        val binding = RowCallStudentListBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: RowCallStudentListBinding) : BaseBindingViewHolder(binding) {

        /**
         * Both buttons are nullable, so a row without one simply gets no listener for it.
         */
        private val callButton: MaterialButton? = itemView
            .findViewById<MaterialButton>(R.id.fragment_call_student_button)
        private val cancelButton: MaterialButton? = itemView
            .findViewById<MaterialButton>(R.id.fragment_cancel_student_button)

        /**
         * Each listener captures the position from this bind. adapterPosition is checked only to
         * drop taps after the holder has lost its place, for example after the row was removed.
         */
        override fun bind(position: Int) {
            callButton?.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The flag is set and the row redrawn before the click goes on, so the
                    // progress state shows even when the handler is slow.
                    viewModel.getChild(position).loading = true
                    notifyItemChanged(position)
                    onItemClicked(it, this)
                }
            }
            cancelButton?.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.getChild(position).cancelling = true
                    notifyItemChanged(position)
                    onItemClicked(it, this)
                }
            }
            (viewDataBinding as RowCallStudentListBinding).student = viewModel.getChild(position)
            // executePendingBindings applies the new student at once, so a recycled row never
            // shows the previous student's data for a frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
