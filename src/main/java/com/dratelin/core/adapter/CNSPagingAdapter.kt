/*
 * Adapts the base paging listener to a service whose pages start at 0.
 */
package com.dratelin.core.adapter

/**
 * A [BasePagingAdapter] for the notification service, which counts pages from 0: the caller
 * loads page 0 and the first load-more asks for page 1.
 */
abstract class CNSPagingAdapter<V : BaseViewHolder> : BasePagingAdapter<V>() {

    fun setOnLoadMoreNotificationListener(listener: ((pageNumber: Int) -> Unit)?) {
        // Lowers each page number by one, e.g. 2 becomes 1; a null listener is passed on as null.
        setOnLoadMoreListener(listener?.let { { pageNumber -> it(pageNumber - 1) } })
    }
}
