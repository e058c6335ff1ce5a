/*
 * Fires a pagination callback whenever scrolling brings the bottom of the last child within
 * PAGINATION_SCROLL_DIFF pixels of the viewport's bottom.
 */
package com.dratelin.core.utils.android

import androidx.core.widget.NestedScrollView

const val PAGINATION_SCROLL_DIFF = 10

fun NestedScrollView.onLoadMore(callback: () -> Unit) {
    setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val child = getChildAt(childCount - 1)
            // With child bottom 2000, height 800 and scrollY 1195, diff is 5 and the callback
            // runs; it runs again on each further scroll event in that range.
            val diff = child.bottom - (height + scrollY)
            if (diff <= PAGINATION_SCROLL_DIFF)
                callback()
        }
    )
}
