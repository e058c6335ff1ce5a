/*
 * Lists the blanks of a fill-in question, with one editable row for each entry in allQuestions,
 * and reports typed text back through a listener. Each holder registers a debounced text listener
 * once, when it is created. When that listener fires, the holder's current adapter position is
 * paired with the text and passed to the callback set by setonItemClickedListener.
 */
package com.dratelin.assignments.solve.types.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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
        // If questions or its list is null, the list has no rows.
        return questions?.allQuestions?.size ?: 0
    }

    fun setonItemClickedListener(onItemClickedListener: (text: String, position: Int) -> Unit) {
        this.onItemClickedListener = onItemClickedListener
    }

    inner class ViewHolder(binding: RowFillBlankBinding) : BaseBindingViewHolder(binding) {

        private val autoCompleteTextViewAnswers =
            itemView.findViewById<TextInputEditText>(R.id.auto_complete_text_view_row_matching_answers)

        init {
            autoCompleteTextViewAnswers?.onDebounceTextChange(GlobalScope) {
                val currentPosition = adapterPosition
                // NO_POSITION means the holder is not tied to a row right now, so the text is
                // dropped rather than sent with an invalid index.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickedListener?.invoke(it, currentPosition)
                }
            }
        }

        /**
         * The debounced listener is added once per holder, and the position is read when the
         * text changes, not at bind time.
         */
        override fun bind(position: Int) {
            bind<RowFillBlankBinding> {
                // The position also goes into the binding for the layout's own use.
                this.position = position
                this.question = questions?.allQuestions?.get(position)
            }
        }

    }
}
