package com.dratelin.assignments.solve

import android.view.ViewGroup
import com.dratelin.assignments.databinding.RowExamBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * Questions list adapter.
 *
 * @param viewModel the view model that will be used to access the questions list.
 *
 * @property selectedPosition the selected position to highlight.
 *
 * @constructor Creates questions list adapter.
 *
 * @see BaseAdapter
 */
internal class QuestionsAdapter(
    private val viewModel: SolveAssignmentViewModel
) : BaseAdapter<QuestionsAdapter.ViewHolder>() {

    private var selectedPosition: Int = 0

    /**
     * Rebinds every row, because the old and the new highlighted rows both have to redraw.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Get view holder.
     *
     * @param parent the parent view group.
     * @param viewType the view type.
     *
     * @return the returned data view holder.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The base adapter must set its inflater before rows are created; if it is still null,
        // this throws.
        val inflater = inflater!!
        val binding = RowExamBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Get items count.
     *
     * @return the items count.
     */
    override fun getItemsCount(): Int {
        // The view model holds the question list, so the count and the bound rows always read the
        // same data.
        return viewModel.getQuestionCount()
    }

    /**
     * The data view holder.
     *
     * @constructor Creates a data view holder.
     *
     * @see BaseBindingViewHolder
     */
    inner class ViewHolder(binding: RowExamBinding) : BaseBindingViewHolder(binding) {

        /**
         * The actual binding.
         */
        public override fun bind(position: Int) {
            // Each row is built from a RowExamBinding in getViewHolder, so this cast holds.
            val binding = viewDataBinding as RowExamBinding
            binding.question = viewModel.getQuestion(position)
            // Each row gets both its own position and the selected one, so the layout can decide
            // on the highlight.
            binding.selectedPosition = selectedPosition
            binding.position = position
            // Applies the values now, so a recycled row never shows the previous question for a
            // frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
