package com.dratelin.teacher

import android.view.ViewGroup

import com.dratelin.assignments.databinding.RowQuestionsListBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * A [BaseAdapter] subclass
 * Adapter to display questions list
 */
class QuestionsListAdapter(private val viewModel: QuestionsListViewModel) : BaseAdapter<BaseBindingViewHolder>() {

    /**
     * Get view holder.
     *
     * @param parent the parent.
     * @param viewType the view type.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Relies on the base adapter having set inflater before any holder is created; the !!
        // throws if it has not.
        val binding = RowQuestionsListBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Get items count.
     *
     * @return Int the items count.
     */
    override fun getItemsCount(): Int {
        // The count is read from the view model on each call, so the list length follows whatever
        // the view model currently holds.
        return viewModel.questionsCount
    }

    /**
     * An inner class [BaseBindingViewHolder]
     * View holder for questions list.
     */
    inner class ViewHolder(binding: RowQuestionsListBinding) : BaseBindingViewHolder(binding) {
        /**
         * Bind the given position and bind it to ViewDataBinding.
         *
         * @param position the position.
         */
        override fun bind(position: Int) {
            (viewDataBinding as RowQuestionsListBinding).question = viewModel.getQuestion(position)
            // Applies the new question at once so a recycled row does not show the previous
            // binding for a frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
