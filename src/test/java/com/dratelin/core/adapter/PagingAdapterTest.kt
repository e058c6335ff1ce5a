/*
 * Checks the paging state of BasePagingAdapter and CNSPagingAdapter through small subclasses whose
 * item count is set by hand. The empty-row rule, the requested page numbers and the loading flag
 * are all read back through the adapters' public calls. The order of calls in each test is what
 * moves that state.
 */
package com.dratelin.core.adapter

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingAdapterTest {

    private class Holder(view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) = Unit
    }

    /**
     * count is a var so one adapter can be taken from empty to full and back to empty.
     */
    private class Adapter(var count: Int) : BasePagingAdapter<Holder>() {
        override fun getItemsCount() = count
        override fun getViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
    }

    private class NotificationAdapter : CNSPagingAdapter<Holder>() {
        override fun getItemsCount() = 0
        override fun getViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
    }

    @Test
    fun anEmptyListShowsOneEmptyRowUnlessDisabled() {
        val adapter = Adapter(0)
        // With no items the adapter still reports one row for the empty view. After
        // disableEmptyView, zero items means zero rows.
        assertEquals(1, adapter.itemCount)
        adapter.count = 5
        assertEquals(5, adapter.itemCount)
        adapter.count = 0
        adapter.disableEmptyView()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun pagesFollowTheFirstAndBlockUntilLoaded() {
        val pages = mutableListOf<Int>()
        val adapter = Adapter(10)
        adapter.setOnLoadMoreListener { pages += it }
        // Waiting for the first page.
        assertTrue(adapter.isLoading())
        adapter.finishLoading()
        adapter.onLoadMore()
        assertTrue(adapter.isLoading())
        adapter.finishLoading()
        adapter.onLoadMore()
        adapter.resetPaging()
        assertTrue(adapter.isFirstPage())
        adapter.onLoadMore()
        adapter.finishPaging()
        assertEquals(listOf(2, 3, 2), pages)
        // finishPaging marks all items as loaded. A fresh empty adapter reports that it has not.
        assertTrue(adapter.hasLoadedAllItems())
        assertFalse(Adapter(0).hasLoadedAllItems())
    }

    @Test
    fun notificationPagesCountFromZero() {
        val pages = mutableListOf<Int>()
        val adapter = NotificationAdapter()
        adapter.setOnLoadMoreNotificationListener { pages += it }
        // Here the first two onLoadMore calls ask for pages 1 and 2, with no finishLoading between
        // them.
        adapter.onLoadMore()
        adapter.onLoadMore()
        assertEquals(listOf(1, 2), pages)
    }
}
