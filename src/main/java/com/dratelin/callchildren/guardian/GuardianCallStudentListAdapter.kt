/*
 * Binds each child from the guardian view model to a call-student row and turns the row's call and
 * cancel taps into flags on that child. A tap sets the child's loading or cancelling flag, redraws
 * the row so its binding shows the flag, and only then passes the click on through onItemClicked
 * with this holder. Taps are ignored while the holder has no adapter position.
 */
package com.dratelin.callchildren.guardian

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.callchild.R
import com.dratelin.callchild.databinding.RowCallStudentListBinding
import com.dratelin.callchildren.base.BaseCallStudentListAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.google.android.material.button.MaterialButton

/**
 * The guardian's children, rows as the driver's list draws them.
 */
class GuardianCallStudentListAdapter(
    private val viewModel: GuardianCallStudentViewModel
) : BaseCallStudentListAdapter<GuardianCallStudentListAdapter.ViewHolder>() {

    override fun getItemsCount(): Int = viewModel.childListCount

    /**
     * inflater is force-unwrapped, so it must be set before the first holder is made or this
     * throws.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowCallStudentListBinding.inflate(inflater!!, parent, false))

    inner class ViewHolder(binding: RowCallStudentListBinding) : BaseBindingViewHolder(binding) {

        // Looked up as nullable and used with ?., so a row layout without either button simply
        // gets no listener for it.
        private val callButton: MaterialButton? = itemView.findViewById(R.id.fragment_call_student_button)
        private val cancelButton: MaterialButton? = itemView.findViewById(R.id.fragment_cancel_student_button)

        override fun bind(position: Int) {
            callButton?.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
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
            // Runs the binding now rather than on the next frame, so the row holds the student's
            // values before RecyclerView measures it.
            viewDataBinding?.executePendingBindings()
        }
    }
}
