package com.dratelin.assignments.solve.types.adapters

import android.view.ViewGroup
import com.dratelin.assignments.R
import com.dratelin.assignments.databinding.RowFillBlankBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.utils.android.onDebounceTextChange
import com.dratelin.data.models.assignments.SubQuestions
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.GlobalScope

class FillBlankAdapter(private val questions: SubQuestions?) : BaseAdapter<FillBlankAdapter.ViewHolder>() {

    private var onItemClickedListener: ((text: String, position: Int) -> Unit)? = null

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RowFillBlankBinding.inflate(inflater!!, parent, false).let { ViewHolder(it) }
    }

    override fun getItemsCount(): Int {
        // Row count follows allQuestions, so bind must read from that same list to stay in range.
        return questions?.allQuestions?.size ?: 0
    }

    fun setonItemClickedListener(onItemClickedListener: (text: String, position: Int) -> Unit) {
        this.onItemClickedListener = onItemClickedListener
    }

    inner class ViewHolder(binding: RowFillBlankBinding) : BaseBindingViewHolder(binding) {

        private val autoCompleteTextViewAnswers =
            itemView.findViewById<TextInputEditText>(R.id.auto_complete_text_view_row_matching_answers)

        /**
         * Each bind adds another debounced listener to the same recycled field, and the captured
         * position is the one at bind time, not the current one.
         */
        override fun bind(position: Int) {
            // GlobalScope is not tied to this view, so pending debounced callbacks can still fire
            // after the row is gone.
            autoCompleteTextViewAnswers?.onDebounceTextChange(GlobalScope) {
                onItemClickedListener?.invoke(it, position)
            }
            bind<RowFillBlankBinding> {
                this.position = position
                this.question = questions?.allQuestions?.get(position)
            }
        }

    }
}
