package com.dratelin.courses.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.courses.R

/**
 * The course content of one attachment type (the materials), read from the view model on each
 * call: each row shows the attachment's title and its kind.
 */
internal class CourseMaterialsAdapter(
    private val viewModel: CourseDetailsViewModel,
    private val type: String
) : BaseAdapter<CourseMaterialsAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_course_material, parent, false))

    override fun getItemsCount(): Int = viewModel.getAttachmentsCountBy(type)

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        override fun bind(position: Int) {
            val attachment = viewModel.getAttachmentBy(type, position)
            itemView.findViewById<TextView>(R.id.text_view_row_course_material_title).text =
                attachment?.title ?: attachment?.attachmentTitle
            itemView.findViewById<TextView>(R.id.text_view_row_course_material_type).text =
                attachment?.contentType?.name?.lowercase()
        }
    }
}
