/*
 * Feeds a real laid-out RecyclerView row into the two swipe callbacks and reads their
 * LiveData-style flags back. secondRow builds a three-row list and returns the holder at adapter
 * position 1, so each callback's stored position can be checked against a known value. The tests
 * show that a swipe raises a flag and records the row. The flag stays raised until an update call
 * lowers it.
 */
package com.dratelin.core.custom.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeCallbacksTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The holder of the second of three laid out rows.
     */
    private fun secondRow(): RecyclerView.ViewHolder {
        // Without the measure and layout below, no holders exist, findViewHolderForAdapterPosition
        // returns null and the !! throws. Rows are 10 px tall inside a 100 px box, so all three
        // fit.
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 10 }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 3
        }
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 100, 100)
        return recyclerView.findViewHolderForAdapterPosition(1)!!
    }

    @Test
    fun aSwipeReportsItsRowUntilTheScreenResetsIt() {
        // swiped starts false and stays true after onSwiped until updateSwipe(false) resets it.
        // position is the adapter position of the swiped holder, 1 here.
        val callback = SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, context, null)
        assertFalse(callback.swiped.value!!)
        callback.onSwiped(secondRow(), ItemTouchHelper.LEFT)
        assertTrue(callback.swiped.value!!)
        assertEquals(1, callback.position)
        callback.updateSwipe(false)
        assertFalse(callback.swiped.value!!)
    }

    @Test
    fun leftDeletesAndRightRestores() {
        // Both directions are allowed. RIGHT sets only restoreSwiped and LEFT sets deleteSwiped.
        // The delete flag is reset by its own update call.
        val callback = SwipeToRestoreDeleteCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, context)
        callback.onSwiped(secondRow(), ItemTouchHelper.RIGHT)
        assertTrue(callback.restoreSwiped.value!!)
        assertFalse(callback.deleteSwiped.value!!)
        // A new list is built for this swipe, and the recorded position is again 1.
        callback.onSwiped(secondRow(), ItemTouchHelper.LEFT)
        assertTrue(callback.deleteSwiped.value!!)
        assertEquals(1, callback.position)
        callback.updateDeleteSwipe(false)
        assertFalse(callback.deleteSwiped.value!!)
    }
}
