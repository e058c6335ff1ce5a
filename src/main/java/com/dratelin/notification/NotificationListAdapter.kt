/*
 * Supplies notification rows to a paging list without holding any items itself: the row count and
 * each row's data are read from the view model on demand. The view model must therefore hold the
 * updated list before the adapter is notified of a change.
 */
package com.dratelin.notification

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.CNSPagingAdapter
import com.dratelin.notification.databinding.RowNotificationListBinding

internal class NotificationListAdapter(
        private val viewModel: NotificationListViewModel
) : CNSPagingAdapter<NotificationListAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowNotificationListBinding.inflate(
                inflater!!,
                parent,
                false
            )
        )
    }

    override fun getItemsCount(): Int {
        return viewModel.getNotificationCount()
    }

    inner class ViewHolder(binding: RowNotificationListBinding)
        : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowNotificationListBinding).notification = viewModel.getNotificationItem(position)
            // Forces the binding to apply immediately, so a recycled row shows the new
            // notification as soon as it is bound.
            viewDataBinding?.executePendingBindings()
        }


    }


}
