/*
 * Binds the rows of the sms report list to the report data kept by the view model. The adapter
 * holds no list of its own: both the row count and each row's Sms are read from the view model at
 * the moment they are asked for. The list therefore changes only when the view model changes it.
 */
package com.dratelin.sms.smsreport

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.sms.databinding.RowSmsReportBinding

/**
 * Paging adapter for the sms report list.
 *
 */

internal class SmsReportFragmentAdapter(
    private val smsReportFragmentViewModel: SmsReportFragmentViewModel
) : BasePagingAdapter<SmsReportFragmentAdapter.ViewHolder>() {

    /**
     * Each holder gets its own row binding, inflated without attaching it to the parent. The
     * `inflater!!` throws if the base class has not set the inflater before this call.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowSmsReportBinding.inflate(inflater!!, parent, false)
        )
    }

    override fun getItemsCount(): Int {
        // The count follows the view model's list and reads 0 while that list is null.
        return smsReportFragmentViewModel.getItemsCount()
    }

    /**
     * a  holder for sms Report Fragment in sms.
     *
     */
    internal inner class ViewHolder(binding: RowSmsReportBinding) : BaseBindingViewHolder(binding) {

        /**
         * The Sms is read by position at bind time. Calling executePendingBindings applies it at
         * once, so a recycled row does not briefly show the previous row's data.
         */
        override fun bind(position: Int) {
            (viewDataBinding as RowSmsReportBinding).sms = smsReportFragmentViewModel.getSms(position)
            viewDataBinding?.executePendingBindings()
        }
    }
}
