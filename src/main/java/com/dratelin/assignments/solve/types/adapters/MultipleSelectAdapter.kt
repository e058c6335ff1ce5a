/*
 * Shows one checkbox row per selectable choice, binding each row's choice and position through
 * data binding. A tap toggles the state stored on the choice itself, so the adapter keeps no
 * selected index. A null choice list yields zero rows.
 */
package com.dratelin.assignments.solve.types.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dratelin.assignments.databinding.RowAnswerCheckBoxBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.assignments.SelectableChoice

/**
 * This class is responsible to show Answers and set the selection /check
 * state for Choices
 */
internal class MultipleSelectAdapter(private val choices: List<SelectableChoice>?) :
    BaseAdapter<MultipleSelectAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater? = inflater
        val binding = RowAnswerCheckBoxBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return choices?.size ?: 0
    }

    /**
     * Flips the choice in place through toggle. Nothing here asks the list to redraw, so the row
     * shows the new state on its next bind.
     */
    fun setSelectedPosition(position: Int) {
        val choice = choices?.get(position)
        choice?.toggle()

    }

    inner class ViewHolder(binding: RowAnswerCheckBoxBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            val binding = viewDataBinding as RowAnswerCheckBoxBinding
            binding.choice = choices?.get(position)
            binding.position = position
            // Applies the binding at once, so a recycled row never shows the previous choice for a
            // frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
