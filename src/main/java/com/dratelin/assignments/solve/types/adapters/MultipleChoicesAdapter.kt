/*
 * Shows choices as radio-button rows bound to SelectableChoice items. setSelectedPosition clears
 * every other choice before it toggles the one that was picked.
 */
package com.dratelin.assignments.solve.types.adapters

import android.view.ViewGroup
import com.dratelin.assignments.databinding.RowAnswerRadioButtonBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.assignments.SelectableChoice

class MultipleChoicesAdapter(private val choices: List<SelectableChoice>?) :
        BaseAdapter<MultipleChoicesAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RowAnswerRadioButtonBinding.inflate(inflater!!, parent, false)
                .let { ViewHolder(it) }
    }

    override fun getItemsCount(): Int {
        return choices?.size ?: 0
    }

    fun setSelectedPosition(position: Int) {
        // Only the other choices are cleared. The chosen one is toggled rather than set, so the
        // result depends on its current state. position must lie between 0 and the size minus 1,
        // because List.get is used.
        choices?.forEachIndexed { index, choice ->
            if (position != index) {
                choice.setSelected(false)
            }
        }
        choices?.get(position)?.toggle()
    }

    inner class ViewHolder(binding: RowAnswerRadioButtonBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            bind<RowAnswerRadioButtonBinding> {
                this.choice = choices?.get(position)
                this.position = position
            }
        }
    }
}
