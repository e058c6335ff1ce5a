/*
 * Shows each school with a marker on the one whose id matches the stored school id. The adapter
 * keeps no data and reads its count and rows from SwitchSchoolsViewModel at bind time.
 */
package com.dratelin.switchschools

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.main.R

/**
 * Rows read the schools and the current school id from the view model.
 */
class SwitchSchoolsAdapter(private val viewModel: SwitchSchoolsViewModel) : BasePagingAdapter<SwitchSchoolsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater!!.inflate(R.layout.row_switch_schools, parent, false))
    }

    override fun getItemsCount(): Int {
        return viewModel.switchSchoolsListCount
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Looked up once per holder and reused on every bind.
         */
        private val name: TextView = itemView.findViewById(R.id.text_view_row_switch_schools_name)
        private val current: ImageView = itemView.findViewById(R.id.image_view_row_switch_schools_current)

        override fun bind(position: Int) {
            val school = viewModel.getSchool(position)
            name.text = school.schoolName
            // currentSchoolId is read from prefs on each bind, so a rebind after the stored id
            // changes moves the marker.
            current.visibility = if (school.id == viewModel.currentSchoolId) View.VISIBLE else View.GONE
        }
    }
}
