/*
 * Displays the view model's assessments as list rows. The row count and each row's data are read
 * from AssessmentsViewModel by position, so the adapter keeps no list of its own, and the fragment
 * must notify it when the view model's data change.
 */
package com.dratelin.asessments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dratelin.asessments.databinding.RowAssessmentBinding
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter

class AssessmentsAdapter (private val viewModel: AssessmentsViewModel) : BasePagingAdapter<BaseBindingViewHolder>() {
    override fun getItemsCount() = viewModel.getAssessmentCount()
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowAssessmentBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(dataBinding: RowAssessmentBinding) :
        BaseBindingViewHolder(dataBinding) {
        override fun bind(position: Int) {
            // The assessment is fetched when the row is bound, so the row shows whatever the view
            // model holds at that position at that moment.
            bind<RowAssessmentBinding> { it.setAssessments(viewModel.getAssessment(position)) }
        }

    }
}
