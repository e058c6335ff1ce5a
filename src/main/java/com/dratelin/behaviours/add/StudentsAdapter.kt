/*
 * Supplies student rows to a list or drop-down and narrows them by name. performFiltering searches
 * the full copy, and publishResults swaps in the matches; after that, getCount, getItem and the
 * row binding all read the narrowed list. Rows are inflated once and reused through a ViewHolder
 * kept in the view's tag.
 */
package com.dratelin.behaviours.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.dratelin.behaviours.databinding.RowStudentBinding
import com.dratelin.data.models.user.User

/**
 * Backs an AutoCompleteTextView-style list; filtering replaces the students list in place, while
 * each filter searches the original full list kept in allStudents.
 */
internal class StudentsAdapter(private var students: List<User>) : BaseAdapter(), Filterable {

    /**
     * Holds the list passed at construction, so each new filter starts from every student rather
     * than from the last result.
     */
    private val allStudents: List<User> = students

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: RowStudentBinding
        val view: View
        if (convertView == null) {
            // Inflates with attachToRoot false because the list view attaches the returned row
            // itself.
            binding = RowStudentBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            view = binding.root
            view.tag = ViewHolder(binding)
        } else {
            // A recycled row already carries its ViewHolder in the tag set when it was first
            // inflated.
            view = convertView
        }

        (view.tag as ViewHolder).bind(position)

        return view
    }

    /**
     * Returns the display name rather than the User, and a null name becomes an empty string.
     */
    override fun getItem(position: Int): String {
        return students[position].name.orEmpty()
    }

    override fun getCount(): Int {
        return students.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterList = arrayListOf<User>()
                allStudents.forEach {
                    val name: String? = it.name
                    // Case-insensitive substring match, so "an" keeps both "Anna" and "Dan";
                    // students with a null name never match.
                    if (name?.contains(constraint.toString(), true) == true) {
                        filterList.add(it)
                    }
                }
                return FilterResults().apply {
                    count = filterList.size
                    values = filterList
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Swaps the backing list and notifies the list so it redraws with the new rows.
                students = results?.values as List<User>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Ids are positions in the current list, so they change whenever a filter changes the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private inner class ViewHolder(private val binding: RowStudentBinding) {

        /**
         * Reads the current, possibly filtered, list through the outer adapter. It then forces the
         * binding to apply at once, so a reused row never shows the previous student.
         */
        fun bind(position: Int) {
            binding.user = students[position]
            binding.executePendingBindings()
        }
    }
}
