/*
 * Lists the items of a matching question, and each row pairs a question with a dropdown of the
 * shared choices. Every holder builds its own ArrayAdapter over choices and its own text watcher
 * once, when the holder is created. Any change to the field's text, typed or picked from the
 * dropdown, is sent with the row's current position to the listener set through
 * setOnItemSelectedListener. bind only updates the question shown in the row.
 */
package com.dratelin.assignments.solve.types.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.R
import com.dratelin.assignments.databinding.RowMatchingBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.assignments.SubQuestions

class MatchingAdapter(private val questions: SubQuestions?) : BaseAdapter<MatchingAdapter.ViewHolder>() {

    private var onItemSelectedListener: ((answer: String, position: Int) -> Unit)? = null

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RowMatchingBinding.inflate(inflater!!, parent, false).let { ViewHolder(it) }
    }

    override fun getItemsCount(): Int {
        // The rows come from questions, while the dropdown entries come from choices.
        return questions?.questions?.size ?: 0
    }

    fun setOnItemSelectedListener(onItemSelectedListener: (answer: String, position: Int) -> Unit) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    inner class ViewHolder(binding: RowMatchingBinding) : BaseBindingViewHolder(binding) {

        private val autoCompleteTextViewAnswers =
            itemView.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_row_matching_answers)

        init {
            initAdapter()
        }

        private fun initAdapter() {
            // With no choices, the dropdown is built over an empty list and offers nothing.
            val adapter = ArrayAdapter<String>(
                context!!,
                R.layout.dropdown_menu_popup_item,
                questions?.choices ?: emptyList()
            )

            autoCompleteTextViewAnswers?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val position = adapterPosition
                    // A holder that is not tied to a row reports NO_POSITION, and its changes are
                    // not forwarded.
                    if (position != RecyclerView.NO_POSITION) {
                        // The whole text is read from the view, not just the changed span, so the
                        // listener gets the full current answer, or an empty string when the field
                        // is empty.
                        onItemSelectedListener?.invoke(
                                autoCompleteTextViewAnswers?.text?.toString().orEmpty(),
                                position
                        )
                    }
                }
            })
            autoCompleteTextViewAnswers?.setAdapter(adapter)
        }

        override fun bind(position: Int) {
            bind<RowMatchingBinding> {
                this.question = questions?.questions?.get(position)
            }
        }
    }
}
