/*
 * Adapter for one section of a course's content. The section string fixes, for the adapter's whole
 * life, which row it inflates, which count it reports and which view model getter each row reads.
 * Exams and homeworks use a plain row filled by view lookups. The other sections use other
 * modules' binding rows. No item data is kept here, so after the view model's lists change,
 * notifying the adapter is enough.
 */
package com.dratelin.courses.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.courses.R
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.DISCUSSIONS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.EXAMS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.HOMEWORKS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.VCRS_TYPE
import com.dratelin.digitallibrary.databinding.RowDigitalLibraryBinding
import com.dratelin.discussionrooms.databinding.RowDiscussionRoomBinding
import com.dratelin.vcr.databinding.RowVcrBinding

/**
 * One section of the course content (the view model's type: exams, homeworks, an attachment
 * type, discussion rooms or virtual classrooms), read from the view model on each call. The
 * attachments show as the digital library's rows (like and rating), the rooms and classrooms as
 * their lists' rows, whose more button only the teacher sees.
 */
internal class CourseContentAdapter(
    private val viewModel: CourseDetailsViewModel,
    private val section: String
) : BaseAdapter<CourseContentAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The base adapter's inflater must be set before holders are made; otherwise this throws.
        val inflater = inflater!!
        val binding: ViewDataBinding? = when (section) {
            // Assignment rows have no binding, so the holder falls back to the plain
            // row_course_material layout.
            EXAMS_TYPE, HOMEWORKS_TYPE -> null
            DISCUSSIONS_TYPE -> RowDiscussionRoomBinding.inflate(inflater, parent, false)
            VCRS_TYPE -> RowVcrBinding.inflate(inflater, parent, false)
            else -> RowDigitalLibraryBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding?.root ?: inflater.inflate(R.layout.row_course_material, parent, false), binding)
    }

    /**
     * Any section not named here counts as an attachment type, matching the fallback in
     * getViewHolder.
     */
    override fun getItemsCount(): Int = when (section) {
        EXAMS_TYPE, HOMEWORKS_TYPE -> viewModel.getAssignmentsCountBy(section)
        DISCUSSIONS_TYPE -> viewModel.getDiscussionRoomsCount()
        VCRS_TYPE -> viewModel.getVcrsCount()
        else -> viewModel.getAttachmentsCountBy(section)
    }

    inner class ViewHolder(view: View, private val binding: ViewDataBinding?) : BaseViewHolder(view) {

        override fun bind(position: Int) {
            // Read at each bind, so it follows the view model's state at that moment.
            val teacher = viewModel.canShowAddButton()
            // The binding class picked in getViewHolder chooses the branch; the null binding of
            // assignment rows falls to else.
            when (binding) {
                is RowDiscussionRoomBinding -> {
                    binding.discussionRoom = viewModel.getDiscussionRoomBy(position)
                    binding.relativeLayoutRowDiscussionRoomMore.isVisible = teacher
                    // The more button gets its own listener; the fragment tells it apart from
                    // other clicks by the clicked view's id.
                    listen(binding.imageViewRowDiscussionRoomMore)
                }
                is RowVcrBinding -> {
                    binding.vcrItem = viewModel.getVcrBy(position)
                    binding.relativeLayoutRowVcrMore.isVisible = teacher
                    listen(binding.imageViewRowVcrMore)
                }
                is RowDigitalLibraryBinding -> {
                    binding.library = viewModel.getAttachmentBy(section, position)
                    // Like and rating each report their own view, which the fragment matches by
                    // id.
                    listen(binding.linearLayoutRowDigitalLibraryLike)
                    listen(binding.linearLayoutRowDigitalLibraryRate)
                }
                else -> {
                    val assignment = viewModel.getAssignmentBy(section, position)
                    // A null assignment, e.g. a position past the list, leaves both texts empty.
                    itemView.findViewById<TextView>(R.id.text_view_row_course_material_title).text = assignment?.title
                    // The second text shows the due date string exactly as the view model gives
                    // it.
                    itemView.findViewById<TextView>(R.id.text_view_row_course_material_type).text = assignment?.dueDatetime
                }
            }
            // Applies the new variables at once, so the row is complete before it is measured or
            // drawn.
            binding?.executePendingBindings()
        }

        // A click arriving after the row left the list has no position and is dropped.
        private fun listen(view: View) = view.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(it, this)
        }
    }
}
