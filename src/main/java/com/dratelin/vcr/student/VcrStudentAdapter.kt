package com.dratelin.vcr.student

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.prefs.Prefs
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.VcrViewModel
import com.dratelin.vcr.databinding.RowVcrBinding

/**
 * An adapter that display the vcr of the student.
 *
 * @property viewModel An instance of [VcrViewModel] to be able to access the vcr.
 **/
class VcrStudentAdapter(private val viewModel: VcrViewModel, private val prefs: Prefs) :
    VcrAdapter<VcrStudentAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is dereferenced with !!, so holders must only be created after the base
        // adapter has set it.
        val binding = RowVcrBinding.inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getVcrCount()
    }

    inner class ViewHolder(binding: RowVcrBinding) : BaseBindingViewHolder(binding) {

        /**
         * Nullable because the row layout may lack this view; every use goes through a safe call.
         */
        private val relativeLayoutMore: RelativeLayout? = itemView
            .findViewById(R.id.relative_layout_row_vcr_more)

        init {
            /**
             * hide more button from student view
             */
            relativeLayoutMore?.visibility = View.GONE
        }

        /**
         * Executing pending bindings at once keeps a recycled row from briefly showing the
         * previous item.
         */
        override fun bind(position: Int) {
            (viewDataBinding as RowVcrBinding).vcrItem = viewModel.getVcr(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
