/*
 * Lists the teacher's virtual classrooms from VcrTeacherViewModel by position, one data-bound row
 * each. Taps on a row's more button go to the adapter's item listener. Each classroom is told,
 * before it is bound, whether to show its teacher's name.
 */
package com.dratelin.vcr.teacher

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.databinding.RowVcrBinding

/**
 * The teacher's classrooms; the row's more button offers edit and delete, and other teachers'
 * classrooms show their teacher.
 */
class VcrTeacherAdapter(
    private val viewModel: VcrTeacherViewModel
) : VcrAdapter<VcrTeacherAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowVcrBinding.inflate(inflater!!, parent, false))

    override fun getItemsCount(): Int = viewModel.getVcrCount()

    inner class ViewHolder(binding: RowVcrBinding) : BaseBindingViewHolder(binding) {

        private val imageViewMore: ImageView? = itemView.findViewById(R.id.image_view_row_vcr_more)

        override fun bind(position: Int) {
            // The listener is set again on every bind. Taps on a row that is being removed, whose
            // position is NO_POSITION, are ignored.
            imageViewMore?.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(it, this)
                }
            }
            val vcr = viewModel.getVcr(position)
            // The adapter's othersVcrs flag decides whether the row shows the teacher's name.
            vcr?.setCanShowTeacherName(othersVcrs)
            (viewDataBinding as RowVcrBinding).vcrItem = vcr
            // Binds at once instead of on the next frame, so a recycled row never shows the
            // previous classroom.
            viewDataBinding?.executePendingBindings()
        }
    }
}
