/*
 * Fills the behaviour rows of the student screen. Each holder inflates a RowBehavioursBinding and,
 * on bind, sets its behavioursItem to the view model's behaviour at that position.
 */
package com.dratelin.behaviours.student

import android.view.ViewGroup
import com.dratelin.behaviours.BehavioursAdapter
import com.dratelin.behaviours.BehavioursViewModel
import com.dratelin.behaviours.databinding.RowBehavioursBinding
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * The student's behaviour rows.
 */
class BehavioursStudentAdapter(viewModel: BehavioursViewModel) :
    BehavioursAdapter<BehavioursStudentAdapter.ViewHolder>(viewModel) {

    /**
     * Rows are inflated unattached, because the recycler view attaches them itself.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowBehavioursBinding.inflate(inflater!!, parent, false))

    inner class ViewHolder(binding: RowBehavioursBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            bind<RowBehavioursBinding> { it.behavioursItem = viewModel.getBehaviour(position) }
        }
    }
}
