/*
 * Shows each Selectable held by ListViewModel as a data-bound row and turns a row tap into a
 * selection change. The count and rows are read from the view model by position, so the adapter
 * keeps no list of its own. A tap flips the previous and new selection flags, then redraws all
 * rows.
 */
package com.dratelin.utils.views.fragments.listfragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.utils.databinding.RowListFragmentBinding

class ListAdapter(private val listViewModel: ListViewModel) :
    BaseAdapter<ListAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflater comes from BaseAdapter and must already be set here, or the !! throws.
        val binding = RowListFragmentBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return listViewModel.getItemsCount()
    }

    inner class ViewHolder(binding: RowListFragmentBinding) : BaseBindingViewHolder(binding) {
        init {
            setItemViewClickListener()
        }

        private fun setItemViewClickListener() {
            itemView.setOnClickListener {
                // NO_POSITION means the holder has no current row, so nothing is toggled.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listViewModel.toggleClickedSelectable(adapterPosition)
                    notifyDataSetChanged()
                }
            }
        }

        override fun bind(position: Int) {
            (viewDataBinding as RowListFragmentBinding).selectable =
                listViewModel.getSelectable(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
