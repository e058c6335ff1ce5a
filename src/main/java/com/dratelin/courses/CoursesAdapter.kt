/*
 * Supplies course rows to a RecyclerView by reading directly from CoursesViewModel: the row count
 * is coursesCount and each row is bound to the course at its position plus the view model's
 * settings. The adapter keeps no list of its own, so new data appears only after
 * notifyDataSetChanged.
 */
package com.dratelin.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.courses.databinding.RowCoursesBinding

internal class CoursesAdapter(private val viewModel: CoursesViewModel) : BaseAdapter<CoursesAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowCoursesBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.coursesCount
    }

    inner class ViewHolder(binding: RowCoursesBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowCoursesBinding).apply {
                course = viewModel.getCourse(position)
                prefs = viewModel.settings
                // Applies the new variables right away, so a recycled row never shows its previous
                // course's data for a frame.
                executePendingBindings()
            }
        }
    }
}
