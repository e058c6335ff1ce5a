package com.dratelin.core.adapter

import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate

/**
 * A [BaseAdapter] that implements paging.
 *
 * @property onLoadMoreListener The action that will execute once paging is triggered.
 *
 */
abstract class BasePagingAdapter<V : BaseViewHolder> : BaseAdapter<V>(), Paginate.Callbacks {

    /**
     * Starts as loading, so no page request is made until finishLoading is called after the first
     * page arrives.
     */
    private var isLoading: Boolean = true
    private var hasLoadedAllItems: Boolean = false
    /**
     * Page 1 is taken to be loaded by the caller, so the first load-more request asks for page 2.
     */
    private var pageNumber: Int = 2
    private var onLoadMoreListener: ((pageNumber: Int) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // No loading row is added, so the item count stays under this adapter's control.
        Paginate.with(recyclerView, this)
            .addLoadingListItem(false)
            .build()
    }

    /**
     * A set a callback that will trigger once paging is triggered.
     * @see onLoadMoreListener.
     * @see pageNumber.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: ((pageNumber: Int) -> Unit)?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onLoadMore() {
        // Set before the callback so the paginator will not fire again while this page is being
        // loaded.
        isLoading = true
        if (onLoadMoreListener != null) {
            onLoadMoreListener!!(pageNumber)
        }
        // Advances even with no listener set, so that page number is skipped.
        ++pageNumber
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun hasLoadedAllItems(): Boolean {
        return hasLoadedAllItems
    }

    /**
     * Mark the current page as loaded and unblock loading.
     */
    fun finishLoading() {
        isLoading = false
    }

    /**
     * Mark all items as loaded and block loading.
     */
    fun finishPaging() {
        hasLoadedAllItems = true
    }

    /**
     * Reset the paging state to the start.
     */
    fun resetPaging() {
        pageNumber = 2
        // Back to loading, so the caller must call finishLoading once page 1 arrives again.
        isLoading = true
        hasLoadedAllItems = false
    }

    /**
     * @return `true` if no page after the first one has been requested yet.
     */
    fun isFirstPage(): Boolean {
        // True until the first load-more; after one request pageNumber is 3.
        return pageNumber <= 2
    }
}
